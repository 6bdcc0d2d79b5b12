// Stand-ins for the host IDE's LSP customizations.
package com.intellij.platform.lsp.api.customization

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.lsp.api.LspServer

/** The features a server takes part in; by default, import optimization and on-type formatting. */
class LspCustomization(
  var optimizeImportsCustomizer: Any = LspOptimizeImportsSupport(),
  var onTypeFormattingCustomizer: Any = LspOnTypeFormattingSupport(),
)

open class LspOptimizeImportsSupport {
  /** By default the server optimizes imports only where no other formatter can. */
  open fun shouldOptimizeImportsInThisFileExclusivelyByServer(
    server: LspServer, file: VirtualFile, canFormatWithOptimizeImports: Boolean,
  ): Boolean = !canFormatWithOptimizeImports
}

open class LspOnTypeFormattingSupport
