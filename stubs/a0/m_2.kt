// Stand-in for AndroidX AppCompat AlertDialog.Builder under an obfuscated name: x = AlertParams, g() = create().
package a0

import android.app.AlertDialog
import android.content.Context
import androidx.appcompat.app.c_2

class m_2(val context: Context, val themeResId: Int) {
    @JvmField val x: c_2 = c_2()

    fun g(): AlertDialog {
        val dialog = AlertDialog.Builder(context, themeResId).create()
        x.i?.let { dialog.setView(it) }
        return dialog
    }
}
