// Stand-in for the host IDE's manager of the LSP servers of a project.
package com.intellij.platform.lsp.impl

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class LspServerManagerImpl private constructor() {
  /** The servers of the project, in the order they were started. */
  val lspServers = mutableListOf<LspServerImpl>()

  fun getServersWithThisFileOpen(file: VirtualFile): List<LspServerImpl> = lspServers.filter { file in it.openFiles }

  companion object {
    private val instances = HashMap<Project, LspServerManagerImpl>()

    fun getInstanceImpl(project: Project): LspServerManagerImpl = instances.getOrPut(project) { LspServerManagerImpl() }
  }
}
