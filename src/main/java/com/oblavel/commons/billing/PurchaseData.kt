/*
 * Parcelable snapshot of one purchase, including free-trial details as a string map.
 * isAcknowledged is the only mutable field, so callers can mark a purchase acknowledged in place.
 */
package com.oblavel.commons.billing

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.perf.util.h_2

data class PurchaseData  (
    val purchaseToken: String,
    val purchaseTime: Long,
    val isAutoRenewing: Boolean,
    var isAcknowledged: Boolean,
    val orderId: String,
    val productId: String,
    val purchaseState: Int,
    val productType: String,
    val hasFreeTrial: Boolean,
    val trialPeriod: HashMap<String, String>
) : Parcelable {

    // Write object to Parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(purchaseToken)
        dest.writeLong(purchaseTime)
        dest.writeInt(if (isAutoRenewing) 1 else 0)
        dest.writeInt(if (isAcknowledged) 1 else 0)
        dest.writeString(orderId)
        dest.writeString(productId)
        dest.writeInt(purchaseState)
        dest.writeString(productType)
        dest.writeInt(if (hasFreeTrial) 1 else 0)
        // The entry count precedes the pairs so a reader knows how many to read. For example, a
        // map with two entries writes 2, then key1, value1, key2, value2.
        dest.writeInt(trialPeriod.size)
        for ((key, value) in trialPeriod) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    // Describe contents
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseData> = h_2(2)
    }
}
