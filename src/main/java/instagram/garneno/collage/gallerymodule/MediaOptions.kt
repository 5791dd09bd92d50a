/*
 * Parcelable settings for the media picker: selection and crop flags, aspect ratio, count and
 * column limits, output and cache files, and preselected MediaItems. equals and hashCode compare
 * only allowMultiple, cropEnabled, cropSquare, showHeader, maxCount and columnCount. Options that
 * differ only in camera, folders, video mode, aspect, files or selected items are therefore equal.
 * writeToParcel fixes the field order that the CREATOR must read back.
 */
package instagram.garneno.collage.gallerymodule

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.perf.util.h_2
import java.io.File
import java.util.ArrayList

class MediaOptions : Parcelable {
    @JvmField
    var allowMultiple = false
    @JvmField
    var showCamera = false
    @JvmField
    var cropEnabled = false
    @JvmField
    var cropSquare = false
    @JvmField
    var showHeader = false
    @JvmField
    var showFolders = false
    @JvmField
    var videoMode = false
    @JvmField
    var aspectX = 0
    @JvmField
    var aspectY = 0
    @JvmField
    var maxCount = 0
    @JvmField
    var columnCount = 0
    @JvmField
    var outputFile: File? = null
    @JvmField
    var cacheDir: File? = null
    @JvmField
    var selectedItems: ArrayList<MediaItem>? = null
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || MediaOptions::class.java != other.javaClass) {
            return false
        }
        val otherMediaOptions = other as MediaOptions
        return if (allowMultiple != otherMediaOptions.allowMultiple) {
            false
        } else if (cropEnabled != otherMediaOptions.cropEnabled) {
            false
        } else if (cropSquare != otherMediaOptions.cropSquare) {
            false
        } else if (showHeader != otherMediaOptions.showHeader) {
            false
        } else if (maxCount != otherMediaOptions.maxCount) {
            false
        } else if (columnCount != otherMediaOptions.columnCount) {
            false
        } else true
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false; with
        // allowMultiple false the first step gives 31*1+1237 = 1268.
        result = prime * result + if (allowMultiple) 1231 else 1237
        result = prime * result + if (cropEnabled) 1231 else 1237
        result = prime * result + if (cropSquare) 1231 else 1237
        result = prime * result + if (showHeader) 1231 else 1237
        result = prime * result + maxCount
        result = prime * result + columnCount
        return result
    }

    /**
     * Booleans go out as 0/1 ints in declaration order, then maxCount and columnCount are written
     * before aspectX and aspectY, which reverses their declaration order. The files go as
     * Serializable and selectedItems as a typed list, where null is written as length -1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (allowMultiple) 1 else 0)
        parcel.writeInt(if (showCamera) 1 else 0)
        parcel.writeInt(if (cropEnabled) 1 else 0)
        parcel.writeInt(if (cropSquare) 1 else 0)
        parcel.writeInt(if (showHeader) 1 else 0)
        parcel.writeInt(if (showFolders) 1 else 0)
        parcel.writeInt(if (videoMode) 1 else 0)
        parcel.writeInt(maxCount)
        parcel.writeInt(columnCount)
        parcel.writeInt(aspectX)
        parcel.writeInt(aspectY)
        parcel.writeSerializable(outputFile)
        parcel.writeSerializable(cacheDir)
        parcel.writeTypedList(selectedItems)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaOptions> =
            h_2(19)
    }
}
