// Stand-in for the host IDE's PSI file.
package com.intellij.psi

import com.intellij.lang.Language
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** A file of a project; a copy names its original, which leads to the real virtual file. */
class PsiFile(val project: Project, val virtualFile: VirtualFile?, val language: Language, original: PsiFile? = null) {
  val originalFile: PsiFile = original ?: this
}
