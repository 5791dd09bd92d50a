// Stand-in for kotlinx.coroutines types under their obfuscated names (Kotlin callers only).
package kotlinx.coroutines

typealias w1_2 = Job
typealias b0_2 = CoroutineScope
typealias k_2<T> = CancellableContinuation<T>
typealias v_2 = CoroutineExceptionHandler
typealias a1_2 = ThreadContextElement<Any?>
