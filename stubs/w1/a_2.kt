// Stand-in for AndroidX CursorAdapter (androidx.cursoradapter) under an obfuscated name.
package w1

import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.j

abstract class a_2 : BaseAdapter() {
    /** mDataValid */
    @JvmField var a: Boolean = false
    /** mCursor */
    @JvmField var b: Cursor? = null
    /** mContext */
    @JvmField var c: j? = null
    /** mRowIDColumn */
    @JvmField var d: Int = -1

    /** newView */
    abstract fun b(context: j, cursor: Cursor, viewGroup: ViewGroup): View
    /** bindView */
    abstract fun a(view: View, context: j, cursor: Cursor)

    /** changeCursor */
    fun c(cursor: Cursor?) {
        val old = b
        if (old === cursor) return
        b = cursor
        a = cursor != null
        d = cursor?.getColumnIndexOrThrow("_id") ?: -1
        notifyDataSetChanged()
        old?.close()
    }

    override fun getCount(): Int = if (a) b?.count ?: 0 else 0
    override fun getItem(position: Int): Any? = if (a && b!!.moveToPosition(position)) b else null
    override fun getItemId(position: Int): Long = if (a && b!!.moveToPosition(position)) b!!.getLong(d) else 0L
    override fun hasStableIds(): Boolean = true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val cursor = b!!
        check(a && cursor.moveToPosition(position)) { "couldn't move cursor to position $position" }
        val view = convertView ?: b(c!!, cursor, parent)
        a(view, c!!, cursor)
        return view
    }
}
