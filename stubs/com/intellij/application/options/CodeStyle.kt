// Stand-in for the host IDE's code style settings.
package com.intellij.application.options

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

object CodeStyle {
  /** The default indent options: four columns, indented with spaces. */
  class IndentOptions {
    @JvmField var TAB_SIZE = 4
    @JvmField var USE_TAB_CHARACTER = false
  }

  /**
   * Unlike IntelliJ, this ignores the project and file settings.
   */
  fun getIndentOptions(project: Project, file: VirtualFile): IndentOptions = IndentOptions()
}
