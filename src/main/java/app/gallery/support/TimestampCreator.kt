package app.gallery.support

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

/**
 * Reads a long then an int, so the writer must write them in that order.
 */
class TimestampCreator : Parcelable.Creator<Timestamp?> {
    override fun createFromParcel(parcel: Parcel): Timestamp {
        // The long is written first, so it is read first.
        val longValue = parcel.readLong();
        val intValue = parcel.readInt();
        return Timestamp(longValue, intValue);
    }

    override fun newArray(size: Int): Array<Timestamp?> {
        // Slots start as null for the caller to fill.
        return arrayOfNulls(size)
    }
}
