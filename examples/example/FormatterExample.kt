// Plays the host's part for the formatter: a project, a local file and its document, a running
// server over the in-process BraceIndentServer with that file open, and an editor; then it types
// `}`, presses Enter and types `x`, printing the document after each step.
package example

import com.intellij.formatting.service.FormattingService
import com.intellij.lang.Language
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.lsp.api.LspServerDescriptor
import com.intellij.platform.lsp.impl.LspServerImpl
import com.intellij.platform.lsp.impl.LspServerManagerImpl
import com.intellij.platform.lsp.impl.formatter.LspFormattingService
import com.intellij.platform.lsp.impl.formatter.LspOnTypeFormattingEnterHandler
import com.intellij.platform.lsp.impl.formatter.LspTypedActionHandler
import com.intellij.platform.lsp.impl.formatter.findServerToOptimizeImports
import com.intellij.psi.PsiFile
import langserver.BraceIndentServer

/**
 * Claims only URLs ending in .kt, which covers the one file used here.
 */
object BraceServerDescriptor : LspServerDescriptor() {
  override fun isSupportedFile(file: VirtualFile) = file.url.endsWith(".kt")

  override fun toString() = "BraceIndentServer"
}

fun main() {
  val project = Project()
  // The text ends inside an open block with trailing spaces, so `}` is typed on a line whose
  // indentation can be adjusted.
  val file = VirtualFile("file:///work/Main.kt", "fun main() {\n  if (ready) {\n      run()\n      ")
  val document = FileDocumentManager.getInstance().getDocument(file)
  val psiFile = PsiFile(project, file, Language("kotlin"))
  val server = LspServerImpl(BraceServerDescriptor, BraceIndentServer())
  LspServerManagerImpl.getInstanceImpl(project).lspServers += server
  // The file is opened on the server before any key is typed, so the server already holds the
  // document.
  server.openFile(file)
  // canFormat of this service accepts a file only when findServerToOptimizeImports finds a server
  // for it.
  FormattingService.EP_NAME.extensionList += LspFormattingService()

  val editor = Editor(project, document)
  editor.caretModel.offset = document.text.length
  val dataContext = object : DataContext {}
  // The original handler inserts the character at the caret.
  val typedHandler = LspTypedActionHandler { ed, c, _ ->
    ed.document.replaceString(ed.caretModel.offset, ed.caretModel.offset, c.toString())
  }

  show("Before", document)
  typedHandler.execute(editor, '}', dataContext)
  show("After typing }", document)
  // The line break is inserted here first; postProcessEnter handles only the step that follows
  // Enter.
  document.replaceString(editor.caretModel.offset, editor.caretModel.offset, "\n")
  LspOnTypeFormattingEnterHandler().postProcessEnter(psiFile, editor, dataContext)
  show("After Enter", document)
  typedHandler.execute(editor, 'x', dataContext)
  show("After typing x", document)

  // Prints null when no server is found.
  println("Server to optimize imports: " + findServerToOptimizeImports(psiFile)?.descriptor)
}

private fun show(step: String, document: Document) {
  println("$step:")
  // The leading | keeps indentation and trailing spaces visible.
  document.text.split('\n').forEach { println("  |$it") }
}
