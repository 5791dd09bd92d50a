/*
 * Holds one blur option's selection flag, paid value and type, and writes its Uri by hand after
 * the default fields.
 */
package instagram.panocut.filter

import android.net.Uri

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class BlurItem(
    var isSelected: Boolean = false,
    @Transient var uri: Uri? = null,
    var paid: Int = 0,
    var type: String = ""
) : Serializable {
    // Uri is not Serializable, so it is written as its string.
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(uri?.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // The Uri is read back after the default fields, in the same order it was written, and a
        // null string leaves uri null.
        uri = (input.readObject() as String?)?.let { Uri.parse(it) }
    }
}
