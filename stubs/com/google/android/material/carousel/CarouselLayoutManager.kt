// Stand-in for Material Components CarouselLayoutManager: a horizontal list.
package com.google.android.material.carousel

import androidx.recyclerview.widget.LinearLayoutManager

open class CarouselLayoutManager : LinearLayoutManager(HORIZONTAL) {
    /** Refreshes the keylines; nothing to refresh in the stand-in. */
    fun A0() {}
}
