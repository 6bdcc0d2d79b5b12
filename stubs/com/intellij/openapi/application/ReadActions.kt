// Stand-ins for the host IDE's read and write actions. Each runs its block at once on the caller's thread.
package com.intellij.openapi.application

/** What a read part hands on: a value, or a write part that computes it. */
class ReadResult<T>(internal val compute: () -> T)

/** The scope of the read part of [readAndEdtWriteAction]. */
object ReadAndWriteScope {
  fun <T> value(value: T): ReadResult<T> = ReadResult { value }
}

fun <T> readAction(action: () -> T): T = action()

/** Runs the read part, then the write part it hands on, if any. */
fun <T> readAndEdtWriteAction(action: (ReadAndWriteScope) -> ReadResult<T>): T = action(ReadAndWriteScope).compute()
