/*
 * Acts as a Binder for the e_2 interface. onTransact checks the interface descriptor, answers
 * descriptor queries, and hands the string array of the first call code to I1. I1 passes c.d and a
 * callback holding the tables and c to e0_2.o.
 */
package androidx.room

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import kotlinx.coroutines.e0_2

public class j(public val c: l_2) : Binder(), e_2 {
    init { attachInterface(this, e_2.d) }
    public override fun I1(tables: Array<String>) {
        e0_2.o(c.d, null, null, `MultiInstanceInvalidationClient$invalidationCallback$1$onInvalidation$1`(tables, c, null), 3)
    }

    public override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val desc = e_2.d
        // Codes 1 to 0xFFFFFF are the user call range. A caller writing a different descriptor
        // makes enforceInterface throw SecurityException. INTERFACE_TRANSACTION lies outside that
        // range and skips the check.
        if (code in (0x0000001..0x00FFFFFF)) {
            data.enforceInterface(desc)
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString(desc)
            return true
        }
        when (code) {
            IBinder.FIRST_CALL_TRANSACTION -> {
                // !! throws NullPointerException if the parcel carries a null array.
                val contentType = data.createStringArray()!!
                I1(contentType)
                return true
            }
        }
        return super.onTransact(code, data, reply, flags)
    }
}
