// Stand-in for the host IDE's undoable write command.
package com.intellij.openapi.command

import com.intellij.openapi.application.ReadAndWriteScope
import com.intellij.openapi.application.ReadResult
import com.intellij.openapi.project.Project

/** Hands on [action] as the write part, run as one command named [commandName]. */
fun <T> ReadAndWriteScope.writeCommandAction(project: Project, commandName: String, action: () -> T): ReadResult<T> =
  ReadResult(action)
