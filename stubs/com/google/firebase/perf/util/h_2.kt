// Stand-in for an R8-merged Parcelable.Creator under a Firebase Performance obfuscated name: each kind
// reads back what its class's writeToParcel wrote (1 HistoryPurchaseData, 2 PurchaseData,
// 3 PurchaseEventModel, 18 MediaItem, 19 MediaOptions).
package com.google.firebase.perf.util

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.oblavel.commons.billing.HistoryPurchaseData
import com.oblavel.commons.billing.PurchaseData
import com.oblavel.commons.billing.PurchaseEventModel
import instagram.garneno.collage.gallerymodule.MediaItem
import instagram.garneno.collage.gallerymodule.MediaOptions
import java.io.File

class h_2<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        1 -> HistoryPurchaseData(source.readString()!!, source.readString()!!, source.readLong(), source.readInt() != 0, source.readString()!!)
        2 -> readPurchaseData(source)
        3 -> PurchaseEventModel(
            source.readInt() != 0,
            if (source.readInt() != 0) readPurchaseData(source) else null,
            source.readInt(),
            source.readString()!!,
        )
        18 -> readMediaItem(source)
        19 -> MediaOptions().apply {
            allowMultiple = source.readInt() != 0
            showCamera = source.readInt() != 0
            cropEnabled = source.readInt() != 0
            cropSquare = source.readInt() != 0
            showHeader = source.readInt() != 0
            showFolders = source.readInt() != 0
            videoMode = source.readInt() != 0
            maxCount = source.readInt()
            columnCount = source.readInt()
            aspectX = source.readInt()
            aspectY = source.readInt()
            outputFile = source.readSerializable() as File?
            cacheDir = source.readSerializable() as File?
            selectedItems = source.createTypedArrayList(h_2<MediaItem>(18))
        }
        else -> throw IllegalArgumentException("kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        1 -> arrayOfNulls<HistoryPurchaseData>(size)
        2 -> arrayOfNulls<PurchaseData>(size)
        3 -> arrayOfNulls<PurchaseEventModel>(size)
        18 -> arrayOfNulls<MediaItem>(size)
        19 -> arrayOfNulls<MediaOptions>(size)
        else -> arrayOfNulls<Any>(size)
    } as Array<T?>

    private fun readPurchaseData(source: Parcel): PurchaseData {
        val token = source.readString()!!
        val time = source.readLong()
        val autoRenewing = source.readInt() != 0
        val acknowledged = source.readInt() != 0
        val orderId = source.readString()!!
        val productId = source.readString()!!
        val state = source.readInt()
        val type = source.readString()!!
        val freeTrial = source.readInt() != 0
        val trial = HashMap<String, String>()
        repeat(source.readInt()) { trial[source.readString()!!] = source.readString()!! }
        return PurchaseData(token, time, autoRenewing, acknowledged, orderId, productId, state, type, freeTrial, trial)
    }

    private fun readMediaItem(source: Parcel): MediaItem = MediaItem().apply {
        type = source.readInt()
        uriCropped = source.readString()?.let { Uri.parse(it) }
        uriOrigin = source.readString()?.let { Uri.parse(it) }
    }
}
