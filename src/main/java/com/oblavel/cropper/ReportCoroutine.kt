/*
 * invokeSuspend passes g0_2(5) directly to b_2.r and returns nothing.
 */
package com.oblavel.cropper

class ReportCoroutine {

    fun invokeSuspend() {
        androidx.compose.runtime.b_2.r(androidx.room.g0_2(5))
    }

}
