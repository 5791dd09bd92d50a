// Stand-in for AndroidX core LocaleListCompat and LocaleManagerCompat.
package androidx.core.os

import android.os.LocaleList

class LocaleListCompat(private val list: LocaleList) {
    val isEmpty: Boolean get() = list.isEmpty
    fun size(): Int = list.size()
    fun unwrap(): Any = list

    companion object {
        @JvmStatic
        fun forLanguageTags(tags: String?): LocaleListCompat = LocaleListCompat(LocaleList.forLanguageTags(tags ?: ""))
    }
}
