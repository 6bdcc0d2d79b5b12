// Stand-in for the host IDE's LSP server: it talks to an lsp4j LanguageServer in the same process.
package com.intellij.platform.lsp.impl

import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.lsp.api.LspServer
import com.intellij.platform.lsp.api.LspServerDescriptor
import com.intellij.platform.lsp.api.LspServerState
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.eclipse.lsp4j.DidChangeTextDocumentParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.InitializedParams
import org.eclipse.lsp4j.ServerCapabilities
import org.eclipse.lsp4j.TextDocumentContentChangeEvent
import org.eclipse.lsp4j.TextDocumentIdentifier
import org.eclipse.lsp4j.TextDocumentItem
import org.eclipse.lsp4j.VersionedTextDocumentIdentifier
import org.eclipse.lsp4j.services.LanguageServer

/** Initializes the server at once and keeps its capabilities. */
class LspServerImpl(override val descriptor: LspServerDescriptor, private val server: LanguageServer) : LspServer {
  private val capabilities: ServerCapabilities = server.initialize(InitializeParams()).get().capabilities
  override var state = LspServerState.Running
    private set
  /** key = open file, value = the modification stamp of the text last sent for it */
  internal val openFiles = LinkedHashMap<VirtualFile, Long>()
  private var version = 0

  init {
    server.initialized(InitializedParams())
  }

  fun openFile(file: VirtualFile) {
    val document = FileDocumentManager.getInstance().getCachedDocument(file) ?: return
    server.textDocumentService.didOpen(DidOpenTextDocumentParams(TextDocumentItem(file.url, "", ++version, document.text)))
    openFiles[file] = document.modificationStamp
  }

  fun stop() {
    server.shutdown().get()
    server.exit()
    openFiles.clear()
    state = LspServerState.Stopped
  }

  fun getOnTypeFormattingTriggerCharacters(file: VirtualFile): List<String>? =
    capabilities.documentOnTypeFormattingProvider?.let { listOf(it.firstTriggerCharacter) + it.moreTriggerCharacter.orEmpty() }

  fun getDocumentIdentifier(file: VirtualFile) = TextDocumentIdentifier(file.url)

  /** Sends the current text of each changed open file, then the request; null when the request fails. */
  fun <T> sendRequestSync(request: (LanguageServer) -> CompletableFuture<T>): T? {
    for ((file, sentStamp) in openFiles) {
      val document = FileDocumentManager.getInstance().getCachedDocument(file) ?: continue
      if (document.modificationStamp == sentStamp) continue
      // This always sends the whole text, whatever sync kind the server declared; IntelliJ sends
      // incremental changes to servers that ask for them.
      val change = TextDocumentContentChangeEvent(document.text)
      server.textDocumentService.didChange(DidChangeTextDocumentParams(VersionedTextDocumentIdentifier(file.url, ++version), listOf(change)))
      openFiles[file] = document.modificationStamp
    }
    return try {
      request(server).get(10, TimeUnit.SECONDS)
    } catch (e: Exception) {
      null
    }
  }
}
