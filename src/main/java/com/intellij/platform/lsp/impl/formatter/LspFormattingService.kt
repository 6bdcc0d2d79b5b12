package com.intellij.platform.lsp.impl.formatter

import com.intellij.formatting.service.FormattingService
import com.intellij.formatting.service.FormattingService.Feature
import com.intellij.lang.ImportOptimizer
import com.intellij.psi.PsiFile

/**
 * Offers import optimization through a language server for the files that [findServerToOptimizeImports] finds one for.
 */
class LspFormattingService : FormattingService {
  /**
   * Import optimization is the only feature; canFormat decides only by whether a server is found.
   */
  override val features: Set<Feature> = setOf(Feature.OPTIMIZE_IMPORTS)

  override fun canFormat(file: PsiFile, feature: Feature): Boolean = findServerToOptimizeImports(file) != null

  /**
   * A new optimizer on every call.
   */
  override fun getImportOptimizers(file: PsiFile): Set<ImportOptimizer> = setOf(LspImportOptimizer())
}
