/*
 * Tests how a language server is picked to optimize imports. The first running server that has the
 * file open is chosen. No server is returned for a default project, a file without a virtual file,
 * a non-local file, an injected fragment or an unsupported file. No server is returned either when
 * a language import optimizer or another formatting service can do the work. Each test adds
 * servers, formatting services and optimizers to shared static lists, and unregister clears those
 * lists after every test.
 */
package com.intellij.platform.lsp.impl.formatter

import com.intellij.formatting.service.CoreFormattingService
import com.intellij.formatting.service.FormattingService
import com.intellij.formatting.service.FormattingService.Feature
import com.intellij.injected.editor.VirtualFileWindow
import com.intellij.lang.ImportOptimizer
import com.intellij.lang.Language
import com.intellij.lang.LanguageImportStatements
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.lsp.api.LspServerDescriptor
import com.intellij.platform.lsp.impl.LspServerImpl
import com.intellij.platform.lsp.impl.LspServerManagerImpl
import com.intellij.psi.PsiFile
import langserver.BraceIndentServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LspImportOptimizerTest {
  private val kotlin = Language("kotlin")

  /**
   * Supports files whose URL ends in .kt, so a .java file counts as unsupported.
   */
  private class KtFiles : LspServerDescriptor() {
    override fun isSupportedFile(file: VirtualFile) = file.url.endsWith(".kt")
  }

  /**
   * Creates a server backed by BraceIndentServer, adds it to the project's server list and opens
   * the file in it; the descriptor defaults to a fresh KtFiles.
   */
  private fun server(project: Project, file: VirtualFile, descriptor: LspServerDescriptor = KtFiles()): LspServerImpl {
    FileDocumentManager.getInstance().getDocument(file)
    return LspServerImpl(descriptor, BraceIndentServer()).also {
      LspServerManagerImpl.getInstanceImpl(project).lspServers += it
      it.openFile(file)
    }
  }

  private companion object {
    /**
     * Import optimizer with a fixed supports answer, used as a language's own optimizer in the
     * precedence test.
     */
    fun optimizer(supports: Boolean) = object : ImportOptimizer {
      override fun supports(file: PsiFile) = supports
    }
  }

  /**
   * Formatting service that offers import optimization with a fixed canFormat answer; its
   * optimizers are LspImportOptimizer and one that supports every file.
   */
  private open class Service(private val canFormat: Boolean) : FormattingService {
    override val features = setOf(Feature.OPTIMIZE_IMPORTS)
    override fun canFormat(file: PsiFile, feature: Feature) = canFormat
    override fun getImportOptimizers(file: PsiFile) = setOf<ImportOptimizer>(LspImportOptimizer(), optimizer(true))
  }

  /**
   * Both registries are static, so clearing them keeps one test's services and optimizers from
   * affecting the next.
   */
  @AfterEach
  fun unregister() {
    FormattingService.EP_NAME.extensionList.clear()
    LanguageImportStatements.optimizers.clear()
  }

  @Test
  fun theFirstRunningServerForTheFileOptimizesImports() {
    val project = Project()
    val file = VirtualFile("file:///src/A.kt")
    // The first server is stopped before the second is created, so the second, running one must be
    // returned even though both have the file open.
    server(project, file).stop()
    val running = server(project, file)
    val psiFile = PsiFile(project, file, kotlin)
    // Registering the LSP formatting service and optimizer does not keep the server from being
    // chosen, unlike the other services in the precedence test.
    FormattingService.EP_NAME.extensionList += LspFormattingService()
    LanguageImportStatements.optimizers += LspImportOptimizer()

    assertSame(running, findServerToOptimizeImports(psiFile))
    assertTrue(LspImportOptimizer().supports(psiFile))
    assertTrue(LspFormattingService().canFormat(psiFile, Feature.OPTIMIZE_IMPORTS))
  }

  @Test
  fun noServerForFilesItCannotHandle() {
    val project = Project()
    val local = VirtualFile("file:///src/A.kt")
    server(project, local)
    // Each case differs from the supported local .kt file in one respect, and the case name labels
    // the assertion that fails.
    val cases = mapOf(
      "default project" to PsiFile(Project(isDefault = true), local, kotlin),
      "no virtual file" to PsiFile(project, null, kotlin),
      "file outside the local file system" to PsiFile(project, VirtualFile("temp:///A.kt"), kotlin),
      "injected fragment" to PsiFile(project, object : VirtualFile("file:///src/B.kt"), VirtualFileWindow {}, kotlin),
      "unsupported file" to PsiFile(project, VirtualFile("file:///src/A.java"), kotlin),
    )
    for ((case, psiFile) in cases) assertNull(findServerToOptimizeImports(psiFile), case)

    val project2 = Project()
    // A separate project holds a single server whose descriptor sets the optimize-imports
    // customizer to a plain object, and that server is not chosen either.
    server(project2, local, KtFiles().also { it.lspCustomization.optimizeImportsCustomizer = Any() })
    assertNull(findServerToOptimizeImports(PsiFile(project2, local, kotlin)), "customizer without support")
  }

  @Test
  fun anotherImportOptimizerThatCanDoTheWorkTakesPrecedence() {
    val project = Project()
    val file = VirtualFile("file:///src/A.kt")
    val server = server(project, file)
    val psiFile = PsiFile(project, file, kotlin)

    // An optimizer that declines the file, a CoreFormattingService that claims it can format, and
    // a service that cannot format all leave the server chosen.
    LanguageImportStatements.optimizers += optimizer(false)
    FormattingService.EP_NAME.extensionList += object : CoreFormattingService(), FormattingService by Service(true) {}
    FormattingService.EP_NAME.extensionList += Service(canFormat = false)
    assertSame(server, findServerToOptimizeImports(psiFile))

    // Once a language optimizer supports the file, it takes precedence and no server is returned.
    LanguageImportStatements.optimizers += optimizer(true)
    assertNull(findServerToOptimizeImports(psiFile), "language import optimizer")

    LanguageImportStatements.optimizers.clear()
    // With the language optimizers cleared, a non-core service that can format imports takes
    // precedence in the same way.
    FormattingService.EP_NAME.extensionList += Service(canFormat = true)
    assertNull(findServerToOptimizeImports(psiFile), "formatting service")
  }
}
