// Stand-in for the host IDE's virtual file.
package com.intellij.openapi.vfs

/** A file known by its URL; `file://` URLs are in the local file system. */
open class VirtualFile(val url: String, val content: String = "") {
  fun isInLocalFileSystem(): Boolean = url.startsWith("file://")
}
