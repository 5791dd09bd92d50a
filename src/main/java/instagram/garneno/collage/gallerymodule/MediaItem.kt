/*
 * A parcelable media entry holding a type and the cropped and original URIs. Equality and hash use
 * only the two URIs, so entries that differ only in type are equal and collide in hash
 * collections. writeToParcel writes the type, then the cropped and original URIs as strings, with
 * null written as a null string, and the CREATOR must read them back in that order.
 */
package instagram.garneno.collage.gallerymodule

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.perf.util.h_2

class MediaItem : Parcelable {
    @JvmField
    var type = 0
    @JvmField
    var uriCropped: Uri? = null
    @JvmField
    var uriOrigin: Uri? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a MediaItem.
        if (other == null || MediaItem::class.java != other.javaClass) {
            return false
        }
        val otherMediaItem = other as MediaItem
        if (uriCropped == null) {
            if (otherMediaItem.uriCropped != null) {
                return false
            }
        } else if (uriCropped != otherMediaItem.uriCropped) {
            return false
        }
        return if (uriOrigin == null) {
            otherMediaItem.uriOrigin == null
        } else uriOrigin == otherMediaItem.uriOrigin
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        // A null URI contributes 0, matching equals treating two nulls as equal; for example, both
        // URIs null gives 31*(31*1+0)+0 = 961.
        result = prime * result + if (uriCropped == null || uriCropped == null) 0 else uriCropped.hashCode()
        result = prime * result + if (uriOrigin == null || uriOrigin == null) 0 else uriOrigin.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaItem [type=" + type + ", uriCropped=" + uriCropped + ", uriOrigin=" + uriOrigin + "]"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        if (uriCropped == null) {
            parcel.writeString(null)
        } else {
            parcel.writeString(uriCropped.toString())
        }
        if (uriOrigin == null) {
            parcel.writeString(null)
        } else {
            parcel.writeString(uriOrigin.toString())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> =
            h_2(18)
    }
}
