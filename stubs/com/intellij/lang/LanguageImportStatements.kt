// Stand-in for the host IDE's registry of import optimizers.
package com.intellij.lang

object LanguageImportStatements {
  /** The registered optimizers; each one is offered for any language. */
  val optimizers = mutableListOf<ImportOptimizer>()

  fun allForLanguageOrAny(language: Language): List<ImportOptimizer> = optimizers
}
