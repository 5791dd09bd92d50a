/*
 * Carries a pattern or color choice, identified by id and with selection flags, across Android
 * Parcel boundaries. The parcel constructor and writeToParcel must keep the same field order, and
 * CREATOR rebuilds instances through that constructor.
 */
package instagram.panocut.model

import android.os.Parcel
import android.os.Parcelable

data class PatternColorData(
    val id:Int,
    var isSelected: Boolean = false,
    var colorPatternOrNone:String?,
    val preSelected: Boolean = false
):Parcelable{

    /**
     * Reads fields in the exact order writeToParcel writes them; a stored byte of 0 becomes false
     * and any other value true, and readString may yield null, which colorPatternOrNone accepts.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        isSelected = parcel.readByte() != 0.toByte(),
        colorPatternOrNone = parcel.readString(),
        preSelected = parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(colorPatternOrNone)
        parcel.writeByte(if (preSelected) 1 else 0)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PatternColorData) return false

        if (id != other.id) return false
        if (isSelected != other.isSelected) return false
        if (colorPatternOrNone != other.colorPatternOrNone) return false
        if (preSelected != other.preSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + (colorPatternOrNone?.hashCode() ?: 0)
        result = 31 * result + preSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "PatternColorData(id=$id, isSelected=$isSelected, colorPatternOrNone=$colorPatternOrNone, preSelected=$preSelected)"
    }

    /**
     * Android looks this object up by the name CREATOR; newArray returns an array of nulls for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<PatternColorData> {
        override fun createFromParcel(parcel: Parcel): PatternColorData {
            return PatternColorData(parcel)
        }

        override fun newArray(size: Int): Array<PatternColorData?> {
            return arrayOfNulls(size)
        }
    }


}
