// Stand-ins for the host IDE's threading annotations.
package com.intellij.util.concurrency.annotations

annotation class RequiresReadLock

annotation class RequiresWriteLock
