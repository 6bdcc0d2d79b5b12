/*
 * Sends an LSP onTypeFormatting request after a trigger character is typed and applies the
 * returned text edits. Handlers call isOnTypeFormattingAllowed, then performOnTypeFormatting. That
 * function records the document's modification stamp and launches a coroutine. Inside a read
 * action, it picks the server and builds the request. The request is sent without a lock. Finally,
 * readAndEdtWriteAction re-checks the stamp and editor state and applies the edits in one write
 * command. The stamp is what discards edits computed for a document that has since changed.
 */
package com.intellij.platform.lsp.impl.formatter

import com.intellij.application.options.CodeStyle
import com.intellij.codeInsight.lookup.LookupManager
import com.intellij.codeInsight.template.TemplateManager
import com.intellij.injected.editor.VirtualFileWindow
import com.intellij.openapi.application.ReadAndWriteScope
import com.intellij.openapi.application.ReadResult
import com.intellij.openapi.application.readAction
import com.intellij.openapi.application.readAndEdtWriteAction
import com.intellij.openapi.command.writeCommandAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.lsp.api.LspBundle
import com.intellij.platform.lsp.api.customization.LspOnTypeFormattingSupport
import com.intellij.platform.lsp.impl.LspCoroutineScopeService
import com.intellij.platform.lsp.impl.LspServerImpl
import com.intellij.platform.lsp.impl.LspServerManagerImpl
import com.intellij.platform.lsp.util.applyTextEdits
import com.intellij.platform.lsp.util.getLsp4jPosition
import com.intellij.util.concurrency.annotations.RequiresReadLock
import com.intellij.util.concurrency.annotations.RequiresWriteLock
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.launch
import org.eclipse.lsp4j.DocumentOnTypeFormattingParams
import org.eclipse.lsp4j.FormattingOptions
import org.eclipse.lsp4j.TextEdit
import org.eclipse.lsp4j.services.LanguageServer

internal fun isOnTypeFormattingAllowed(editor: Editor): Boolean {
  // The request carries a single caret position, so multi-caret editing is never formatted.
  if (editor.caretModel.caretCount > 1) return false
  // An active selection also disables formatting.
  if (editor.selectionModel.hasSelection()) return false

  return isEditorReadyForFormatting(editor)
}

/**
 * Runs inside the typing or Enter handler, but the real work is deferred to a coroutine so the
 * handler does not block on the server.
 */
@RequiresWriteLock
internal fun performOnTypeFormatting(editor: Editor, virtualFile: VirtualFile, charTyped: Char) {
  val project = editor.project ?: return
  if (!virtualFile.isInLocalFileSystem() || virtualFile is VirtualFileWindow) return

  // Only a document already cached for the file is used; if none is loaded, nothing happens.
  val document = FileDocumentManager.getInstance().getCachedDocument(virtualFile) ?: return
  // The stamp is captured synchronously. Any edit made before the response arrives changes it, and
  // the edits are then dropped.
  val modificationStamp = document.modificationStamp

  val csService = LspCoroutineScopeService.getInstance(project)
  csService.cs.launch {
    // Collect the server and the request params under read lock; the request itself is sent without locking
    val (lspServer, params) = readAction {
      requestOnTypeEdits(document, modificationStamp, editor, project, virtualFile, charTyped)
    }
    // requestOnTypeEdits returns both values or neither, so either null means there is nothing to
    // send.
    if (lspServer == null || params == null) return@launch

    // A null response ends the coroutine without touching the document.
    val edits = lspServer.sendRequestSync { server ->
      requestOnTypeFormatting(params, server)
    } ?: return@launch

    // Acquire write lock to apply the edits if no document modifications happened in the meantime.
    // The way it's implemented guarantees that `modificationStamp` check and edits' applying
    // would happen without any document modification in between.
    readAndEdtWriteAction {
      // If the check fails, the scope yields Unit with no write.
      applyEditsIfUnchanged(document, modificationStamp, editor, project, edits, it)
    }
  }
}

private fun requestOnTypeEdits(
  document: Document,
  modificationStamp: Long,
  editor: Editor,
  project: Project,
  file: VirtualFile,
  charTyped: Char,
): Pair<LspServerImpl?, DocumentOnTypeFormattingParams?> {
  // Re-checks state inside the read action, since the user may have typed again or opened a popup
  // after launch.
  if (document.modificationStamp != modificationStamp || !isEditorReadyForFormatting(editor)) {
    return Pair(null, null)
  }

  val servers = LspServerManagerImpl.getInstanceImpl(project).getServersWithThisFileOpen(file)
  // Only the first open server whose trigger set contains the character is asked. For example,
  // typing '}' with servers A (trigger ";") and B (trigger "}") selects B.
  val lspServer = servers.find { isOnTypeTriggerCharacter(it, file, charTyped) } ?: return Pair(null, null)

  val params = createOnTypeFormattingParams(lspServer, file, editor, charTyped) ?: return Pair(null, null)

  return Pair(lspServer, params)
}

private fun requestOnTypeFormatting(
  params: DocumentOnTypeFormattingParams,
  server: LanguageServer,
): CompletableFuture<List<TextEdit>> =
  server.textDocumentService.onTypeFormatting(params)

private fun applyEditsIfUnchanged(
  document: Document,
  modificationStamp: Long,
  editor: Editor,
  project: Project,
  edits: List<TextEdit>,
  scope: ReadAndWriteScope,
): ReadResult<Unit> {
  // The stamp comparison and the write happen in the same readAndEdtWriteAction step, so no
  // document change can slip in between.
  if (document.modificationStamp != modificationStamp || !isEditorReadyForFormatting(editor)) {
    return scope.value(Unit)
  }

  // Wrapping the edits in a named write command makes them a single undoable command.
  return scope.writeCommandAction(project, LspBundle.message("command.name.lsp.on.type.formatting")) {
    applyTextEdits(document, edits)
  }
}

/**
 * Shared by the pre-check and both in-coroutine checks, so a lookup or live template appearing at
 * any stage cancels formatting.
 */
private fun isEditorReadyForFormatting(editor: Editor): Boolean {
  val project = editor.project ?: return false
  if (project.isDefault) return false

  // If the code completion popup is open, don't trigger on-type formatting.
  if (LookupManager.getActiveLookup(editor) != null) return false

  // Do nothing if a live template is active.
  if (TemplateManager.getInstance(project).getActiveTemplate(editor) != null) return false

  return true
}

private fun isOnTypeTriggerCharacter(server: LspServerImpl, virtualFile: VirtualFile, c: Char): Boolean {
  val customizer = server.descriptor.lspCustomization.onTypeFormattingCustomizer
  if (customizer !is LspOnTypeFormattingSupport) return false

  // A null result from the server means it declared no trigger characters for the file, which
  // disables formatting.
  val triggerCharacters = server.getOnTypeFormattingTriggerCharacters(virtualFile) ?: return false
  // Trigger characters are strings, so the char is converted; the Enter handler's '\n' matches
  // "\n".
  return c.toString() in triggerCharacters
}

@RequiresReadLock
private fun createOnTypeFormattingParams(
  server: LspServerImpl,
  virtualFile: VirtualFile,
  editor: Editor,
  c: Char,
): DocumentOnTypeFormattingParams? {
  val project = editor.project ?: return null

  // The caret offset is read when params are built, after the typed character was inserted.
  val offset = editor.caretModel.offset
  val position = getLsp4jPosition(editor.document, offset)

  // Tab size and tabs-versus-spaces come from the project's code style for this file. For example,
  // USE_TAB_CHARACTER=true gives insertSpaces=false.
  val indentOptions = CodeStyle.getIndentOptions(project, virtualFile)
  val options = FormattingOptions()
  options.tabSize = indentOptions.TAB_SIZE
  options.isInsertSpaces = !indentOptions.USE_TAB_CHARACTER

  return DocumentOnTypeFormattingParams(server.getDocumentIdentifier(virtualFile), options, position, c.toString())
}
