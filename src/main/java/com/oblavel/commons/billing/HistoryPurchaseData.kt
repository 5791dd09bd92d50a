/*
 * Parcelable record of one past purchase. writeToParcel writes the product id, order id, time,
 * renewal flag (as int 1 or 0) and product type in that order, so a reader must read them back in
 * the same order.
 */
package com.oblavel.commons.billing

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.perf.util.h_2

data class HistoryPurchaseData(
    var productId:String,
    var orderId:String,
    var purchaseTime:Long,
    var autoRenew:Boolean,
    var productType:String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(orderId)
        dest.writeLong(purchaseTime)
        dest.writeInt(if (autoRenew) 1 else 0)
        dest.writeString(productType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryPurchaseData> = h_2(1)
    }
}
