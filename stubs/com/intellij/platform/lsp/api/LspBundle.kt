// Stand-in for the host IDE's message bundle of the LSP support: it gives each key back as its text.
package com.intellij.platform.lsp.api

object LspBundle {
  fun message(key: String): String = key
}
