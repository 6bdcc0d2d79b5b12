// Stand-ins for the host IDE's conversions between documents and LSP positions.
package com.intellij.platform.lsp.util

import com.intellij.openapi.editor.Document
import org.eclipse.lsp4j.Position
import org.eclipse.lsp4j.TextEdit

fun getLsp4jPosition(document: Document, offset: Int): Position {
  val line = document.getLineNumber(offset)
  return Position(line, offset - document.getLineStartOffset(line))
}

private fun Document.offsetOf(position: Position): Int = getLineStartOffset(position.line) + position.character

/** Applies the edits, whose ranges all refer to the text before any of them, from the last to the first. */
fun applyTextEdits(document: Document, edits: List<TextEdit>) {
  val ranges = edits.map { Triple(document.offsetOf(it.range.start), document.offsetOf(it.range.end), it.newText) }
  ranges.sortedByDescending { it.first }.forEach { (start, end, text) -> document.replaceString(start, end, text) }
}
