// Stand-in for kotlin.sequences internals that the project's sequence copies (app.sequence) name
// without their package: the generator iterators, the facade base class and the sequence builder's
// coroutine (SequenceBuilderIterator).
package app.sequence

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Iterates a generated sequence: the first item from the seed function, the next ones from nextValue. */
open class GeneratorIterator(private val sequence: GeneratorSequence) : Iterator<Any> {
    private var nextItem: Any? = null
    private var nextState = -2 // -2 before the first item, -1 unknown, 0 done, 1 ready

    @Suppress("UNCHECKED_CAST")
    protected open fun first(): Any? = (sequence.seed as () -> Any?)()

    private fun calcNext() {
        @Suppress("UNCHECKED_CAST")
        nextItem = if (nextState == -2) first() else (sequence.nextValue as (Any?) -> Any?)(nextItem)
        nextState = if (nextItem == null) 0 else 1
    }

    override fun next(): Any {
        if (nextState < 0) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem!!
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) calcNext()
        return nextState == 1
    }
}

/** Iterates a sequence generated from a seed value (not a seed function). */
class SequenceIterator(private val sequence: GeneratorSequence) : GeneratorIterator(sequence) {
    override fun first(): Any? = sequence.seed
}

/** The sequences facade base class the operations object extends. */
abstract class SequenceBase

/** The sequence builder's coroutine: it holds its continuation; nothing here iterates it. */
class SequenceCoroutine<T> : Continuation<Unit> {
    @JvmField var continuation: Continuation<Unit>? = null

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
    }
}
