// Stand-in for the host IDE's editor.
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project

/** An editor of a document with a caret that moves with edits before it, a selection, and an active lookup and template. */
class Editor(val project: Project?, val document: Document) {
  val caretModel = CaretModel()
  val selectionModel = SelectionModel()
  var activeLookup: Any? = null
  var activeTemplate: Any? = null

  init {
    document.changeListeners += { start, end, newLength ->
      if (caretModel.offset >= end) caretModel.offset += newLength - (end - start)
    }
  }

  class CaretModel {
    var caretCount = 1
    var offset = 0
  }

  class SelectionModel {
    var selectionStart = 0
    var selectionEnd = 0

    fun hasSelection(): Boolean = selectionStart != selectionEnd
  }
}
