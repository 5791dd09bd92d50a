// Stand-in for AndroidX core LocaleListCompat.forLanguageTags under the name the code calls; gives the platform list.
package o1

import android.os.LocaleList

object e_2 {
    @JvmStatic
    fun a(tags: String?): LocaleList = LocaleList.forLanguageTags(tags ?: "")
}
