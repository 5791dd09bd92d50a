// Stand-in for kotlinx.coroutines Dispatchers.IO under its obfuscated name.
package kotlinx.coroutines

object o0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.IO
}
