// Stand-in for Google datatransport runtime under R8 names: i = transport context, p_2 = the runtime
// (a() the instance, d its uploader), EventFactory gives the context for a priority. Nothing is sent.
package j6

import com.google.android.datatransport.Priority

open class i

interface EventFactory {
    fun forPriority(priority: Priority): i
}

class p_2 private constructor() {
    @JvmField val d: p6.g = p6.g()

    companion object {
        private val instance = p_2()

        @JvmStatic
        fun a(): p_2 = instance
    }
}
