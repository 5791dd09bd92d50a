/*
 * Writes the received value into a MutableState. Kinds 0 to 2 cast it to Boolean and any other
 * kind casts it to CropProperties, so a value of the wrong type throws ClassCastException.
 */
package com.oblavel.commons.languages

import androidx.compose.runtime.MutableState
import com.oblavel.cropper.settings.CropProperties

class StateSetter<T>(private val state: MutableState<T>, private val kind: Int): (T) -> Unit {
    override fun invoke(value: T) {
        when (kind) {
            0 -> state.value = (value as Boolean) as T
            1 -> state.value = (value as Boolean) as T
            2 -> state.value = (value as Boolean) as T
            else -> state.value = (value as CropProperties) as T
        }
    }
}
