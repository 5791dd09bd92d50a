// Stand-in for kotlinx.coroutines types under their obfuscated names (Kotlin callers only).
package kotlinx.coroutines

typealias w1_2 = Job
typealias b0_2 = CoroutineScope
typealias v_2 = CoroutineExceptionHandler
typealias a1_2 = ThreadContextElement<Any?>

/** CancellableContinuation under its obfuscated name; B(dispatcher) resumes it undispatched with Unit. */
@OptIn(InternalForInheritanceCoroutinesApi::class, ExperimentalCoroutinesApi::class)
interface k_2<T> : CancellableContinuation<T> {
    @Suppress("UNCHECKED_CAST")
    fun B(dispatcher: CoroutineDispatcher) {
        with(this as CancellableContinuation<Unit>) { dispatcher.resumeUndispatched(Unit) }
    }
}
