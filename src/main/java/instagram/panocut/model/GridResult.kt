package instagram.panocut.model

import android.os.Parcel
import android.os.Parcelable

/** One saved tile of the grid result: where it was written and whether it was shared. */
class GridResult(
    var path: String? = null,
    var shared: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        path = parcel.readString(),
        shared = parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeByte(if (shared) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GridResult> {
        override fun createFromParcel(parcel: Parcel): GridResult = GridResult(parcel)

        override fun newArray(size: Int): Array<GridResult?> = arrayOfNulls(size)
    }
}
