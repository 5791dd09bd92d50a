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

/** The sequence builder's iterator and continuation: the coroutine yields values one by one. */
class SequenceCoroutine<T> : Iterator<T>, Continuation<Unit> {
    @JvmField var continuation: Continuation<Unit>? = null
    private var state = 0 // 0 not ready, 1 ready, 2 done
    private var nextValue: Any? = null

    override val context: CoroutineContext get() = EmptyCoroutineContext

    /** Called by the builder block: hands value to the iterator. */
    fun yieldValue(value: T) {
        nextValue = value
        state = 1
    }

    override fun hasNext(): Boolean {
        while (state == 0) {
            val step = continuation ?: return false
            continuation = null
            step.resumeWith(Result.success(Unit))
            if (state == 0 && continuation == null) state = 2
        }
        return state == 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        state = 0
        return nextValue as T
    }

    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
        state = 2
    }
}
