// Stand-in for kotlinx.coroutines' main dispatcher under its obfuscated name.
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object l_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Main
}
