/*
 * Parcelable event carrying a purchase outcome, optional purchase data, and an error code and
 * message.
 */
package com.oblavel.commons.billing

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.perf.util.h_2

data class PurchaseEventModel(
    val isPurchaseSuccess: Boolean,
    val purchaseData: PurchaseData?,
    val errorCode: Int,
    val errorMessage: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isPurchaseSuccess) 1 else 0)
        // A 0 or 1 marker tells the reader whether nested PurchaseData fields follow. Those fields
        // are written inline in this parcel.
        if (purchaseData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            purchaseData.writeToParcel(dest, flags)
        }
        dest.writeInt(errorCode)
        dest.writeString(errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseEventModel> = h_2(3)
    }
}
