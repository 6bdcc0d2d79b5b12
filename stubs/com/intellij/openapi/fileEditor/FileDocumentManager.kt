// Stand-in for the host IDE's file document manager.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile

/** Keeps the document of each file once it is loaded. */
class FileDocumentManager private constructor() {
  private val documents = LinkedHashMap<VirtualFile, Document>()

  /** Loads the document of a file from its content, once. */
  fun getDocument(file: VirtualFile): Document = documents.getOrPut(file) { Document(file.content) }

  fun getCachedDocument(file: VirtualFile): Document? = documents[file]

  fun getFile(document: Document): VirtualFile? = documents.entries.find { it.value === document }?.key

  companion object {
    private val instance = FileDocumentManager()

    fun getInstance(): FileDocumentManager = instance
  }
}
