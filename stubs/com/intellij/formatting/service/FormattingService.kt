// Stand-in for the host IDE's formatting service extension.
package com.intellij.formatting.service

import com.intellij.lang.ImportOptimizer
import com.intellij.psi.PsiFile

interface FormattingService {
  val features: Set<Feature>

  fun canFormat(file: PsiFile, feature: Feature): Boolean

  fun getImportOptimizers(file: PsiFile): Set<ImportOptimizer>

  enum class Feature { OPTIMIZE_IMPORTS }

  /** The registered formatting services. */
  object EP_NAME {
    val extensionList = mutableListOf<FormattingService>()
  }
}
