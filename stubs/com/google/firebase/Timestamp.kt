// Stand-in for Firebase's Timestamp (constructor as the code calls it: nanoseconds, seconds).
package com.google.firebase

import android.os.Parcel
import android.os.Parcelable

class Timestamp(@JvmField val nanoseconds: Int, @JvmField val seconds: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(seconds)
        dest.writeInt(nanoseconds)
    }
}
