// Stand-in for AndroidX Activity ComponentDialog under its obfuscated name: b runs the dialog's back press.
package androidx.activity

import android.app.Dialog
import android.content.Context

open class r_2(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    companion object {
        @JvmStatic fun b(dialog: r_2) = dialog.onBackPressed()
    }
}
