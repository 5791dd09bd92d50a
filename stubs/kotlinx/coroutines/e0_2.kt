// Stand-in for kotlinx.coroutines builders under their obfuscated names; delegates to the real coroutines.
package kotlinx.coroutines

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object e0_2 {
    /** launch(scope, context, start, block); null arguments take launch's defaults. */
    @JvmStatic
    fun o(scope: Any?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<Any?, Any?, Any?>, flags: Int): Job {
        val coroutineScope = when (scope) {
            is CoroutineScope -> scope
            is LifecycleOwner -> scope.lifecycleScope
            else -> GlobalScope
        }
        return coroutineScope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.invoke(this, continuation) }
        }
    }

    @JvmStatic
    fun o(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** CompletableDeferred(); g() awaits it. */
    @JvmStatic
    fun a(): Awaitable = Awaitable()

    /** SupervisorJob() */
    @JvmStatic
    fun b(): CompletableJob = SupervisorJob()
}

/** CompletableDeferred with await under its obfuscated name g(). */
@OptIn(InternalForInheritanceCoroutinesApi::class)
class Awaitable private constructor(private val deferred: CompletableDeferred<Any?>) : CompletableDeferred<Any?> by deferred {
    constructor() : this(CompletableDeferred())

    suspend fun g(): Any? = await()
}
