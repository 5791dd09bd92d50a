// Stand-in for kotlin.coroutines Continuation and a suspend block (Function2) under renamed names.
package coroutines

typealias Continuation = kotlin.coroutines.Continuation<Any?>

interface SuspendBlock : (Any?, Any?) -> Any?
