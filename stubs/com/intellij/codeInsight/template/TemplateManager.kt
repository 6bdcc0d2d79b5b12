// Stand-in for the host IDE's live template manager.
package com.intellij.codeInsight.template

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

class TemplateManager private constructor() {
  fun getActiveTemplate(editor: Editor): Any? = editor.activeTemplate

  companion object {
    private val instance = TemplateManager()

    /**
     * One instance serves all projects; IntelliJ keeps one per project.
     */
    fun getInstance(project: Project): TemplateManager = instance
  }
}
