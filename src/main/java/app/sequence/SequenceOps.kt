/*
 * Static helpers that walk a Sequence once, either into a string or into a list. A one-shot
 * sequence is consumed by either call.
 */
package app.sequence

import com.google.android.play.core.appupdate.b_2

import lh.ValueFormatter

abstract class SequenceOps  : SequenceBase() {
    companion object {
        @JvmStatic
        fun joinToString(sequence: Sequence<Any>, str: String): String {
            val sb: Appendable = StringBuilder()
            sb.append("")
            var i2 = 0
            for (obj in sequence) {
                // The separator goes before every element but the first. For example, a, b, c with
                // ", " gives "a, b, c", and an empty sequence gives "".
                i2++
                if (i2 > 1) {
                    sb.append(str)
                }
                // Each element is written by ValueFormatter rather than by toString.
                ValueFormatter.appendElement(sb, obj, null)
            }
            sb.append("")
            return sb.toString()
        }

        @JvmStatic
        fun toList(sequence: Sequence<Any>): List<Any> {
            val it = sequence.iterator()
            // An empty sequence returns emptyList without allocating.
            if (!it.hasNext()) {
                return emptyList()
            }
            val next = it.next()
            // A single element goes through b_2.o. Two or more are copied into an ArrayList.
            return if (!it.hasNext()) {
                b_2.o(next)
            } else {
                val arrayList = ArrayList<Any>()
                arrayList.add(next)
                while (it.hasNext()) {
                    arrayList.add(it.next())
                }
                arrayList
            }
        }
    }
}
