// Stand-in for the host IDE's document.
package com.intellij.openapi.editor

/** The text of a file; its modification stamp grows on each change. */
class Document(text: String) {
  var text: String = text
    private set
  var modificationStamp: Long = 0
    private set
  internal val changeListeners = mutableListOf<(start: Int, end: Int, newLength: Int) -> Unit>()

  fun getLineNumber(offset: Int): Int = text.substring(0, offset).count { it == '\n' }

  fun getLineStartOffset(line: Int): Int {
    var offset = 0
    // A line past the end gives 0 here, where IntelliJ throws.
    repeat(line) { offset = text.indexOf('\n', offset) + 1 }
    return offset
  }

  fun replaceString(start: Int, end: Int, s: String) {
    text = text.substring(0, start) + s + text.substring(end)
    modificationStamp++
    changeListeners.forEach { it(start, end, s.length) }
  }
}
