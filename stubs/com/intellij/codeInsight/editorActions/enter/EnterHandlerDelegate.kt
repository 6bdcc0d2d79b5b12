// Stand-in for the host IDE's Enter handler extension.
package com.intellij.codeInsight.editorActions.enter

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile

interface EnterHandlerDelegate {
  /** Called after the host has inserted the new line. */
  fun postProcessEnter(file: PsiFile, editor: Editor, dataContext: DataContext): Result

  enum class Result { Continue }
}
