/*
 * Sequence with two modes chosen by constructor: kind 0 takes an initial-value callback and a
 * next-value function, and kind 1 takes an EditState seed and a NextValueSource. Each iterator is
 * built from this instance, so it reads seed and nextValue directly.
 */
package app.sequence

import ad.NextValueSource
import bg.EditState
import callbacks.ActionCallback
import callbacks.Function1

class GeneratorSequence : Sequence<Any> {
    @JvmField
    val kind: Int
    @JvmField
    val seed: Any
    @JvmField
    val nextValue: Function1<*, *>

    constructor(seed: EditState, nextValue: NextValueSource) {
        this.kind = 1
        this.seed = seed
        this.nextValue = nextValue
    }

    constructor(getInitialValue: ActionCallback, getNextValue: Function1<*, *>) {
        this.kind = 0
        this.seed = getInitialValue
        this.nextValue = getNextValue
    }

    /**
     * Any kind other than 0 gets a SequenceIterator.
     */
    override fun iterator(): Iterator<Any> = when (this.kind) {
        0 -> GeneratorIterator(this)
        else -> SequenceIterator(this)
    }
}
