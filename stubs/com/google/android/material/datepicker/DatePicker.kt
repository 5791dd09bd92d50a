// Stand-in for Material Components date-picker pieces under the names the code uses.
package com.google.android.material.datepicker

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat
import java.util.Calendar
import java.util.TimeZone

/** UtcDates: f() is today at UTC midnight. */
object e0_2 {
    @JvmStatic
    fun f(): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }
}

/** The date text watcher: c is its layout, y its format, a() reports the invalid date. */
open class h_2(@JvmField val c: TextInputLayout, @JvmField val y: DateFormat) {
    open fun a() {}
}

/** A click listener that the code creates as p_2(owner, kind); its per-screen body is not known. */
class p_2(@JvmField val owner: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
