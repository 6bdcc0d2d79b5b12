/*
 * Triggers on-type formatting with '\n' after Enter has been processed, when formatting is allowed
 * for the editor.
 */
package com.intellij.platform.lsp.impl.formatter

import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile
import com.intellij.util.concurrency.annotations.RequiresWriteLock

internal class LspOnTypeFormattingEnterHandler : EnterHandlerDelegate {
  @RequiresWriteLock
  override fun postProcessEnter(file: PsiFile, editor: Editor, dataContext: DataContext): EnterHandlerDelegate.Result {
    // originalFile maps a copy to the file backing it; without a virtual file, Enter proceeds
    // unformatted.
    val virtualFile = file.originalFile.virtualFile ?: return EnterHandlerDelegate.Result.Continue

    if (!isOnTypeFormattingAllowed(editor)) return EnterHandlerDelegate.Result.Continue

    performOnTypeFormatting(editor, virtualFile, '\n')

    // Returns Continue in every case so other Enter delegates still run.
    return EnterHandlerDelegate.Result.Continue
  }
}
