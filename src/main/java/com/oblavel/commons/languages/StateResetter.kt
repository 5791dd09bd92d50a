/*
 * Writes a fixed Boolean into a MutableState chosen by kind: kinds 1, 3 and 4 write true, and
 * every other kind writes false, so the state must hold a Boolean.
 */
package com.oblavel.commons.languages

import androidx.compose.runtime.MutableState

class StateResetter<T>(private val state: MutableState<T>, private val kind: Int): () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.value = false as T
            1 -> state.value = true as T
            2 -> state.value = false as T
            3 -> state.value = true as T
            4 -> state.value = true as T
            5 -> state.value = false as T
            else -> state.value = false as T
        }
    }
}
