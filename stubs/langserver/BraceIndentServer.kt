// Stand-in for a real language server: a small lsp4j server, run in process, whose on-type
// formatting re-indents a line to its brace depth.
package langserver

import java.util.concurrent.CompletableFuture
import org.eclipse.lsp4j.DidChangeConfigurationParams
import org.eclipse.lsp4j.DidChangeTextDocumentParams
import org.eclipse.lsp4j.DidChangeWatchedFilesParams
import org.eclipse.lsp4j.DidCloseTextDocumentParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.DidSaveTextDocumentParams
import org.eclipse.lsp4j.DocumentOnTypeFormattingOptions
import org.eclipse.lsp4j.DocumentOnTypeFormattingParams
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.InitializeResult
import org.eclipse.lsp4j.Position
import org.eclipse.lsp4j.Range
import org.eclipse.lsp4j.ServerCapabilities
import org.eclipse.lsp4j.TextDocumentSyncKind
import org.eclipse.lsp4j.TextEdit
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.lsp4j.services.TextDocumentService
import org.eclipse.lsp4j.services.WorkspaceService

/** Triggered by `}` and a new line; keeps the full text of each open document. */
open class BraceIndentServer : LanguageServer, TextDocumentService, WorkspaceService {
  private val texts = HashMap<String, String>()

  override fun initialize(params: InitializeParams): CompletableFuture<InitializeResult> {
    val capabilities = ServerCapabilities()
    capabilities.setTextDocumentSync(TextDocumentSyncKind.Full)
    capabilities.documentOnTypeFormattingProvider = DocumentOnTypeFormattingOptions("}", listOf("\n"))
    return CompletableFuture.completedFuture(InitializeResult(capabilities))
  }

  override fun shutdown(): CompletableFuture<Any> = CompletableFuture.completedFuture(null)

  /**
   * Exit does nothing here, whereas the protocol's exit notification tells a server to end its
   * process. This server runs inside the caller's process, so LspServerImpl.stop only marks it
   * Stopped.
   */
  override fun exit() {}

  override fun getTextDocumentService(): TextDocumentService = this

  override fun getWorkspaceService(): WorkspaceService = this

  override fun didOpen(params: DidOpenTextDocumentParams) {
    texts[params.textDocument.uri] = params.textDocument.text
  }

  override fun didChange(params: DidChangeTextDocumentParams) {
    texts[params.textDocument.uri] = params.contentChanges.last().text
  }

  override fun didClose(params: DidCloseTextDocumentParams) {
    texts.remove(params.textDocument.uri)
  }

  override fun didSave(params: DidSaveTextDocumentParams) {}

  override fun didChangeConfiguration(params: DidChangeConfigurationParams) {}

  override fun didChangeWatchedFiles(params: DidChangeWatchedFilesParams) {}

  /** Re-indents the line of the position to the depth of the braces open before it; a leading `}` closes one. */
  override fun onTypeFormatting(params: DocumentOnTypeFormattingParams): CompletableFuture<List<TextEdit>> {
    val text = texts[params.textDocument.uri]
      ?: return CompletableFuture.failedFuture(IllegalArgumentException("not open: " + params.textDocument.uri))
    val lines = text.split('\n')
    val lineNumber = params.position.line
    val line = lines[lineNumber]
    val body = line.trimStart(' ', '\t')
    var depth = lines.take(lineNumber).sumOf { l -> l.count { it == '{' } - l.count { it == '}' } }
    if (body.startsWith("}")) depth--
    val options = params.options
    val indent = if (options.isInsertSpaces) " ".repeat(depth.coerceAtLeast(0) * options.tabSize) else "\t".repeat(depth.coerceAtLeast(0))
    val current = line.length - body.length
    if (line.substring(0, current) == indent) return CompletableFuture.completedFuture(emptyList())
    return CompletableFuture.completedFuture(listOf(TextEdit(Range(Position(lineNumber, 0), Position(lineNumber, current)), indent)))
  }
}
