// Stand-in for kotlinx.coroutines' dispatcher under a renamed package (Kotlin callers only).
package dispatching

typealias DispatchTarget = kotlinx.coroutines.CoroutineDispatcher
