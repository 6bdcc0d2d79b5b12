/*
 * Tests on-type formatting through a language server. When a character is typed, the typing lambda
 * inserts it at the caret. For a trigger character, the server that has the file open is then
 * asked for edits, and those edits are applied to the document. The tests cover re-indenting a
 * typed brace, Enter handling through the original file of a copied PsiFile, the editor and file
 * states where nothing is formatted, and dropping edits when the document changed during the
 * request.
 */
package com.intellij.platform.lsp.impl.formatter

import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate
import com.intellij.lang.Language
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.lsp.api.LspServerDescriptor
import com.intellij.platform.lsp.impl.LspServerImpl
import com.intellij.platform.lsp.impl.LspServerManagerImpl
import com.intellij.psi.PsiFile
import java.util.concurrent.CompletableFuture
import langserver.BraceIndentServer
import org.eclipse.lsp4j.DocumentOnTypeFormattingParams
import org.eclipse.lsp4j.TextEdit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class LspOnTypeFormattingTest {
  private val dataContext = object : DataContext {}
  /**
   * Plain typing step run by the handler: it inserts the typed character at the caret offset.
   */
  private val typedHandler = LspTypedActionHandler { editor, c, _ ->
    editor.document.replaceString(editor.caretModel.offset, editor.caretModel.offset, c.toString())
  }

  private object KtFiles : LspServerDescriptor() {
    override fun isSupportedFile(file: VirtualFile) = file.url.endsWith(".kt")
  }

  /** An editor at the end of [text] in a file that a running server has open. */
  private fun editor(
    text: String,
    file: VirtualFile = VirtualFile("file:///src/A.kt", text),
    project: Project = Project(),
    server: BraceIndentServer = BraceIndentServer(),
  ): Editor {
    val lspServer = LspServerImpl(KtFiles, server)
    LspServerManagerImpl.getInstanceImpl(project).lspServers += lspServer
    // The editor's document is taken from the same file the server opens, so edits the server
    // returns apply to the editor's text.
    val editor = Editor(project, FileDocumentManager.getInstance().getDocument(file))
    lspServer.openFile(file)
    // The caret sits at the end of the text, where the typed character goes.
    editor.caretModel.offset = text.length
    return editor
  }

  @Test
  fun typedBraceReindentsItsLine() {
    val editor = editor("f {\n  g()\n      ")
    typedHandler.execute(editor, '}', dataContext)
    // The six-space line becomes the closing brace at the indent of the line holding f {.
    assertEquals("f {\n  g()\n}", editor.document.text)
  }

  @Test
  fun enterIndentsTheNewLineThroughTheOriginalFile() {
    val file = VirtualFile("file:///src/B.kt", "f {")
    val editor = editor("f {", file)
    // The newline is inserted by hand because postProcessEnter runs after Enter has already
    // changed the document.
    editor.document.replaceString(3, 3, "\n")
    // The copy has no virtual file of its own and refers to a PsiFile of B.kt, so the handler must
    // reach the server through that original file.
    val copy = PsiFile(editor.project!!, null, Language("kotlin"), PsiFile(editor.project!!, file, Language("kotlin")))

    val result = LspOnTypeFormattingEnterHandler().postProcessEnter(copy, editor, dataContext)

    // Continue lets the remaining Enter handlers run after this one.
    assertEquals(EnterHandlerDelegate.Result.Continue, result)
    assertEquals("f {\n    ", editor.document.text)
  }

  @Test
  fun nothingIsFormattedWhenTheEditorOrFileIsNotReady() {
    // Each case types into an editor in a state that blocks formatting: a non-trigger character,
    // two carets, a selection, an active lookup or template, the default project, a non-local file
    // or an injected fragment.
    val cases = mapOf<String, (String) -> Editor>(
      "no trigger character" to { text -> editor(text).also { typedHandler.execute(it, 'x', dataContext) } },
      "several carets" to { text -> editor(text).also { it.caretModel.caretCount = 2; typedHandler.execute(it, '}', dataContext) } },
      "a selection" to { text -> editor(text).also { it.selectionModel.selectionEnd = 1; typedHandler.execute(it, '}', dataContext) } },
      "an active lookup" to { text -> editor(text).also { it.activeLookup = Any(); typedHandler.execute(it, '}', dataContext) } },
      "an active template" to { text -> editor(text).also { it.activeTemplate = Any(); typedHandler.execute(it, '}', dataContext) } },
      "the default project" to { text -> editor(text, project = Project(isDefault = true)).also { typedHandler.execute(it, '}', dataContext) } },
      "a file outside the local file system" to { text ->
        editor(text, VirtualFile("temp:///A.kt", text)).also { typedHandler.execute(it, '}', dataContext) }
      },
      "an injected fragment" to { text ->
        editor(text, object : VirtualFile("file:///src/C.kt", text), com.intellij.injected.editor.VirtualFileWindow {})
          .also { typedHandler.execute(it, '}', dataContext) }
      },
    )
    for ((case, typeInto) in cases) {
      val editor = typeInto("f {\n      ")
      // Only the typed character is appended and the six-space indent stays, so no edit was
      // applied.
      assertEquals("f {\n      " + editor.document.text.last(), editor.document.text, case)
    }
  }

  @Test
  fun editsAreDroppedWhenTheDocumentChangedDuringTheRequest() {
    lateinit var editor: Editor
    // Server that changes the document after the request was sent but before it answers.
    val server = object : BraceIndentServer() {
      override fun onTypeFormatting(params: DocumentOnTypeFormattingParams): CompletableFuture<List<TextEdit>> {
        editor.document.replaceString(0, 0, "// ")
        return super.onTypeFormatting(params)
      }
    }
    editor = editor("f {\n      ", server = server)
    typedHandler.execute(editor, '}', dataContext)
    // The typed brace stays after the six spaces: the re-indent edit is discarded rather than
    // applied to the changed text.
    assertEquals("// f {\n      }", editor.document.text)
  }
}
