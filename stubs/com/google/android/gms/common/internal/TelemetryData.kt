// Stand-in for Google Play services' TelemetryData parcelable (no telemetry is collected).
package com.google.android.gms.common.internal

import android.os.Parcel
import android.os.Parcelable

class TelemetryData(@JvmField val apiVersion: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(apiVersion)
    }
}
