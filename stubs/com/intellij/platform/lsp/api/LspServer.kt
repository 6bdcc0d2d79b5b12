// Stand-ins for the host IDE's LSP server API.
package com.intellij.platform.lsp.api

import com.intellij.platform.lsp.api.customization.LspCustomization
import com.intellij.openapi.vfs.VirtualFile

interface LspServer {
  val state: LspServerState
  val descriptor: LspServerDescriptor
}

enum class LspServerState { Running, Stopped }

/** Says which files a server handles and how the host works with it. */
abstract class LspServerDescriptor {
  open val lspCustomization = LspCustomization()

  abstract fun isSupportedFile(file: VirtualFile): Boolean
}
