// Stand-in for AndroidX core LocaleListCompat (and its platform holder) under the renamed classes the code uses.
package locale

import android.os.LocaleList
import java.util.Locale

/** LocaleListCompat's platform holder: wraps a LocaleList. */
class LocaleListHolder(@JvmField val list: LocaleList)

/** LocaleListCompat: reads the wrapped list. */
class LocaleListWrapper(private val holder: LocaleListHolder) {
    val isEmpty: Boolean get() = holder.list.isEmpty
    fun size(): Int = holder.list.size()
    operator fun get(index: Int): Locale? = holder.list.get(index)
}
