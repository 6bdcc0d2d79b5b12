/*
 * Decides whether a running language server should optimize a PSI file's imports, and exposes that
 * decision to the platform as an import optimizer. LspImportOptimizer.supports calls
 * findServerToOptimizeImports. That function filters out files that cannot be handled, then looks
 * for a server that is running and accepts the file. It then asks that server's customizer whether
 * the server should handle the file exclusively, passing along whether any non-LSP formatting
 * service or language import optimizer could handle the same file.
 */
package com.intellij.platform.lsp.impl.formatter

import com.intellij.formatting.service.CoreFormattingService
import com.intellij.formatting.service.FormattingService
import com.intellij.formatting.service.FormattingService.Feature
import com.intellij.injected.editor.VirtualFileWindow
import com.intellij.lang.ImportOptimizer
import com.intellij.lang.LanguageImportStatements
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.lsp.api.LspServer
import com.intellij.platform.lsp.api.LspServerState
import com.intellij.platform.lsp.api.customization.LspOptimizeImportsSupport
import com.intellij.platform.lsp.impl.LspServerManagerImpl
import com.intellij.psi.PsiFile

/**
 * [findServerToOptimizeImports] attempts to find a running LSP server that should optimize imports in a given PSI file.
 */
fun findServerToOptimizeImports(psiFile: PsiFile): LspServer? {
  // Default projects are never handled, so no server manager lookup happens for them.
  if (psiFile.project.isDefault) return null

  val virtualFile = psiFile.virtualFile ?: return null
  // Only local-file-system files qualify, and injected fragments (VirtualFileWindow) are excluded.
  if (!virtualFile.isInLocalFileSystem() || virtualFile is VirtualFileWindow) return null

  // The first matching server in lspServers order wins, so with two eligible servers only the
  // earlier one is returned.
  return LspServerManagerImpl.getInstanceImpl(psiFile.project).lspServers.find { lspServer ->
    lspServer.state == LspServerState.Running &&
    lspServer.descriptor.isSupportedFile(virtualFile) &&
    shouldOptimizeImportsByServer(lspServer, psiFile, virtualFile)
  }
}

/**
 * [LspOptimizeImportsSupport.shouldOptimizeImportsInThisFileExclusivelyByServer] implementation must know
 * whether other formatters support optimizing imports for the given PSI file. This method determines it.
 */
private fun shouldOptimizeImportsByServer(lspServer: LspServer, psiFile: PsiFile, virtualFile: VirtualFile): Boolean {
  // A server whose import customizer is not an LspOptimizeImportsSupport never optimizes imports.
  val customizer = lspServer.descriptor.lspCustomization.optimizeImportsCustomizer as? LspOptimizeImportsSupport ?: return false

  // This flag lets the customizer decide whether to yield to another import optimizer or take over
  // anyway.
  val canFormatWithOptimizeImports = canFormatWithOptimizeImportsService(psiFile) || hasLanguageImportOptimizer(psiFile)

  return customizer.shouldOptimizeImportsInThisFileExclusivelyByServer(lspServer, virtualFile, canFormatWithOptimizeImports)
}

/**
 * LSP and core formatting services are skipped so that only third-party services count as
 * alternatives, and LspImportOptimizer is skipped inside them.
 */
private fun canFormatWithOptimizeImportsService(psiFile: PsiFile): Boolean =
  FormattingService.EP_NAME.extensionList.any { formattingService ->
    formattingService !is LspFormattingService &&
    formattingService !is CoreFormattingService &&
    Feature.OPTIMIZE_IMPORTS in formattingService.features &&
    formattingService.canFormat(psiFile, Feature.OPTIMIZE_IMPORTS) &&
    formattingService.getImportOptimizers(psiFile).any { importOptimizer ->
      importOptimizer !is LspImportOptimizer && importOptimizer.supports(psiFile)
    }
  }

/**
 * LspImportOptimizer is excluded here because its own supports would call back into
 * findServerToOptimizeImports, recursing without end.
 */
private fun hasLanguageImportOptimizer(psiFile: PsiFile): Boolean =
  LanguageImportStatements.allForLanguageOrAny(psiFile.language).any { importOptimizer ->
    importOptimizer !is LspImportOptimizer && importOptimizer.supports(psiFile)
  }

/**
 * Optimizes imports through a language server, in the files for which [findServerToOptimizeImports] finds one.
 */
class LspImportOptimizer : ImportOptimizer {
  override fun supports(file: PsiFile): Boolean = findServerToOptimizeImports(file) != null
}
