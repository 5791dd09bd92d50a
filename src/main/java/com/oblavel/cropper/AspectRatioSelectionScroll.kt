/*
 * Centers the selected aspect ratio item in the list viewport with a 300 ms tween.
 */
package com.oblavel.cropper

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun scrollToSelectedAspectRatio(listState: LazyListState, currentIndex: MutableState<Int>) {
    val selectedListItem =
        listState.layoutInfo.visibleItemsInfo.firstOrNull { itemInfo -> itemInfo.index == currentIndex.value }
    val viewportEndOffset = listState.layoutInfo.viewportEndOffset / 2
    // The !! throws if the selected item isn't visible. Example: viewport end 1000 gives 500;
    // offset 600 and size 200 give center 700, so the list scrolls by 200.
    val childCenter = selectedListItem!!.size / 2 + selectedListItem.offset
    val scrollBy = childCenter - viewportEndOffset
    listState.animateScrollBy(scrollBy.toFloat(), tween(300))
}
