// Stand-in for the coroutines library: a scope whose launch runs the block at once on the caller's thread.
package kotlinx.coroutines

interface CoroutineScope

fun CoroutineScope.launch(block: CoroutineScope.() -> Unit) {
  block()
}
