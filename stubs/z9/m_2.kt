// Stand-in for a Play Billing internal under an R8 package: h = the intent a response carries, n = a static map.
package z9

import android.content.Intent

class m_2(@JvmField val h: Intent?) {
    companion object {
        @JvmField val n = HashMap<Any?, Any?>()
    }
}
