/*
 * Wraps the typing handler so each typed character is first inserted by the original handler and
 * then may trigger on-type formatting.
 */
package com.intellij.platform.lsp.impl.formatter

import com.intellij.codeInsight.template.impl.editorActions.TypedActionHandlerBase
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.actionSystem.TypedActionHandler
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.util.concurrency.annotations.RequiresWriteLock

internal class LspTypedActionHandler(originalHandler: TypedActionHandler?) : TypedActionHandlerBase(originalHandler) {
  @RequiresWriteLock
  override fun execute(editor: Editor, charTyped: Char, dataContext: DataContext) {
    // The allowance is evaluated before the character is inserted, so the decision reflects the
    // editor state at the keystroke.
    val onTypeFormattingAllowed = isOnTypeFormattingAllowed(editor)

    // The original handler runs first, so the server's request sees the document with the typed
    // character; if there is no original handler, nothing is inserted here.
    myOriginalHandler?.execute(editor, charTyped, dataContext)

    if (!onTypeFormattingAllowed) return

    // The document must map to a virtual file; otherwise formatting is skipped.
    val virtualFile = FileDocumentManager.getInstance().getFile(editor.document) ?: return

    performOnTypeFormatting(editor, virtualFile, charTyped)
  }
}
