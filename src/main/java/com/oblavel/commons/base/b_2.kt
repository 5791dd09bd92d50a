package com.oblavel.commons.base

/**
 * Receives the result of an activity started for a result (an ActivityResult) in b.
 */
fun interface b_2 {
    fun b(value: Any?)
}
