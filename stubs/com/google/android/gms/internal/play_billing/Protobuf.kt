// Stand-in for Play Billing's shaded protobuf under R8 names: m_2.s(n) = varint size of n; a0_2 and
// w0_2 are message accessors the code only names.
package com.google.android.gms.internal.play_billing

object m_2 {
    @JvmStatic
    fun s(value: Int): Int = when {
        value and (-1 shl 7) == 0 -> 1
        value and (-1 shl 14) == 0 -> 2
        value and (-1 shl 21) == 0 -> 3
        value and (-1 shl 28) == 0 -> 4
        else -> 5
    }
}

open class a0_2

open class w0_2
