// Stand-in for kotlinx.coroutines GlobalScope under its obfuscated name.
package kotlinx.coroutines

object c1_2 {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField
    val c: CoroutineScope = GlobalScope
}
