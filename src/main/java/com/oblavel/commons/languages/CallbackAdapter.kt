/*
 * Wraps a no-argument callback as a function object; every kind value, including unlisted ones,
 * simply invokes that callback.
 */
package com.oblavel.commons.languages

class CallbackAdapter(private val kind: Int, private val callback: () -> Unit): () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> callback()
            1 -> callback()
            2 -> callback()
            3 -> callback()
            4 -> callback()
            else -> callback()
        }
    }
}
