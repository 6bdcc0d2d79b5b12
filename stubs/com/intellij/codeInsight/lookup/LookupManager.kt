// Stand-in for the host IDE's lookup (completion popup) manager.
package com.intellij.codeInsight.lookup

import com.intellij.openapi.editor.Editor

object LookupManager {
  fun getActiveLookup(editor: Editor): Any? = editor.activeLookup
}
