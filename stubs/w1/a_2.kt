// Stand-in for AndroidX cursoradapter CursorAdapter under the obfuscated name the code uses:
// a = data valid, b = the cursor, c = the context, d = the _id column; b() makes a row view, a() binds it, c() changes the cursor.
package w1

import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.j

abstract class a_2 : BaseAdapter() {
    @JvmField var a: Boolean = false
    @JvmField var b: Cursor? = null
    @JvmField var c: j? = null
    @JvmField var d: Int = -1

    /** newView. */
    abstract fun b(context: j, cursor: Cursor, viewGroup: ViewGroup): View

    /** bindView. */
    abstract fun a(view: View, context: j, cursor: Cursor)

    override fun getCount(): Int = if (a) b?.count ?: 0 else 0

    override fun getItem(position: Int): Any? = if (a && b!!.moveToPosition(position)) b else null

    override fun getItemId(position: Int): Long = if (a && b!!.moveToPosition(position)) b!!.getLong(d) else 0L

    override fun hasStableIds(): Boolean = true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        check(a) { "this should only be called when the cursor is valid" }
        val cursor = b!!
        check(cursor.moveToPosition(position)) { "couldn't move cursor to position $position" }
        val view = convertView ?: b(c!!, cursor, parent)
        a(view, c!!, cursor)
        return view
    }

    /** changeCursor: takes the new cursor and closes the old one. */
    fun c(cursor: Cursor?) {
        if (cursor === b) return
        val old = b
        b = cursor
        if (cursor != null) {
            d = cursor.getColumnIndexOrThrow("_id")
            a = true
            notifyDataSetChanged()
        } else {
            d = -1
            a = false
            notifyDataSetInvalidated()
        }
        old?.close()
    }
}
