// Stand-in for the host IDE's import optimizer.
package com.intellij.lang

import com.intellij.psi.PsiFile

interface ImportOptimizer {
  fun supports(file: PsiFile): Boolean
}
