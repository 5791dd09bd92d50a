// Stand-in for AndroidX core LocaleListCompat.
package androidx.core.os

import android.os.LocaleList

class LocaleListCompat(private val list: LocaleList) {
    val isEmpty: Boolean get() = list.isEmpty
    fun unwrap(): Any = list
}
