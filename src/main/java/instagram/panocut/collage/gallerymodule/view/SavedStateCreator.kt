/*
 * Rebuilds PagerSlidingTabStrip.SavedState through its parcel constructor, which reads
 * currentPosition back; the class exposes it as its CREATOR.
 */
package instagram.panocut.collage.gallerymodule.view

import android.os.Parcel
import android.os.Parcelable

class SavedStateCreator : Parcelable.Creator<PagerSlidingTabStrip.SavedState> {
    override fun createFromParcel(parcel: Parcel): PagerSlidingTabStrip.SavedState {
        return PagerSlidingTabStrip.SavedState(parcel)
    }

    override fun newArray(size: Int): Array<PagerSlidingTabStrip.SavedState?> {
        return arrayOfNulls(size)
    }
}
