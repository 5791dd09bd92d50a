/*
 * A single function class whose invoke picks a body by the code c, casting both the argument and
 * the captured x to the types that body expects. A few bodies build and return a value, such as
 * the text for a collection element or a map entry. The others act by side effect and fall through
 * to return Unit. Cases 5 and 6 pass a language item on to another function, and case 7 applies it
 * to an activity.
 */
package androidx.room

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import com.oblavel.commons.languages.LanguageItem
import instagram.garneno.base.BaseActivity
import java.io.IOException
import instagram.garneno.base.MyApplication
import sqlite.SupportDatabase

/**
 * Shared function object: [c] selects which body runs and [x] is the value it captured.
 */
class r_2(
    @JvmField val x: Any?,
    @JvmField val c: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when(c) {
            0 -> {
                p0 as SupportDatabase
                (x as v_2).g_2 = p0
            }
            1 -> {
                p0 as b_2
                return (x as y_2).g(p0)
            }
            2 -> {
                // An element that is the collection itself prints as a placeholder, so rendering a
                // collection that contains itself does not recurse.
                return if (p0 === x) "(this Collection)" else p0.toString()
            }
            3 -> {
                p0 as Map.Entry<*, *>
                val key = p0.key
                val value = p0.value
                // Key and value are checked separately, so an entry mapping 1 to the map itself
                // renders as 1=(this Map).
                return (if (key === x)
                    "(this Map)"
                else
                    key.toString()) + '=' + (if (value !== x)
                    value.toString()
                else
                    "(this Map)")
            }
            4 -> {
                p0 as IOException
                (x as coil.disk.e_2).N = true
            }
            5 -> {
                p0 as LanguageItem
                (x as r_2).invoke(p0)
            }
            6 -> {
                p0 as LanguageItem
                (x as (Any?) -> Any?).invoke(p0)
            }
            7 -> {
                p0 as LanguageItem
                x as ComponentActivity?
                if(x != null) {
                    MyApplication.instance!!.storeUserData.putString("DEFAULT_LANGUAGE", p0.languageCode)
                    MyApplication.instance!!.storeUserData.putString("DEFAULT_LANGUAGE_COUNTY_CODE", p0.countryCode)
                    MyApplication.instance!!.storeUserData.putString("DEFAULT_LANGUAGE_NAME", p0.languageName)
                    // Preferences are written before the locale change; after it, the activity
                    // broadcasts the change, returns the item as its result and finishes.
                    val locales = o1.e_2.a(p0.languageCode)
                    androidx.appcompat.app.q_2.l(locales)
                    x.sendBroadcast(Intent().setAction("ACTION_LANG_CHANGE"))
                    val intent = Intent()
                    intent.putExtra("KEY_RETURN_LANGUAGE_DATA", p0)
                    x.setResult(Activity.RESULT_OK, intent)
                    x.finish()
                }
            }
            8 -> {
                p0 as e0.e_2
                androidx.compose.ui.graphics.v_2.k(p0, x as androidx.compose.ui.graphics.d0_2, androidx.compose.ui.graphics.o_2.f, 7, 28)
            }
            9 -> {
                p0 as e0.e_2
                p0.e(x as androidx.compose.ui.graphics.e0_2, androidx.compose.ui.graphics.o_2.f, 1.0f, e0.g.b, null, 7)
            }
            10 -> {
                p0 as Void?
                (x as BaseActivity).storeUserData.putBoolean("RATED_APP", true)
            }
            else -> {
                // Any other code treats x as a function without parameters and returns whatever it
                // yields.
                return (x as () -> Any?)()
            }
        }
        return Unit
    }
}
