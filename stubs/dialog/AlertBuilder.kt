// Stand-in for AndroidX AppCompat AlertDialog.Builder under the renamed name the code uses: params.i is the custom view.
package dialog

import android.app.AlertDialog
import android.content.Context
import androidx.appcompat.app.c_2

class AlertBuilder(@JvmField val context: Context, @JvmField val themeRes: Int) {
    @JvmField val params = c_2()

    fun create(): AlertDialog = AlertDialog.Builder(context, themeRes).setView(params.i).create()
}
