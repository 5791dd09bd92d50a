// Stand-in for Firebase's Timestamp (constructor: seconds, nanoseconds).
package com.google.firebase

import android.os.Parcel
import android.os.Parcelable

/**
 * Unchecked here; Firebase rejects out-of-range values.
 */
class Timestamp(@JvmField val seconds: Long, @JvmField val nanoseconds: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(seconds)
        dest.writeInt(nanoseconds)
    }
}
