// Stand-in for the host IDE's coroutine scope of the LSP support.
package com.intellij.platform.lsp.impl

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope

class LspCoroutineScopeService private constructor() {
  val cs = object : CoroutineScope {}

  companion object {
    private val instance = LspCoroutineScopeService()

    fun getInstance(project: Project): LspCoroutineScopeService = instance
  }
}
