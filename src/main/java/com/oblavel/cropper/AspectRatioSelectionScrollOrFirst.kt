/*
 * Centers the selected item with a spring animation when it is visible, and otherwise jumps
 * straight to its index.
 */
package com.oblavel.cropper

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun scrollToSelectedAspectRatioOrFirst(listState: LazyListState, currentIndex: MutableState<Int>) {
    val selectedListItem =
        listState.layoutInfo.visibleItemsInfo.firstOrNull { itemInfo -> itemInfo.index == currentIndex.value }
    if (selectedListItem != null) {
        val viewportEndOffset = listState.layoutInfo.viewportEndOffset / 2
        val childCenter = selectedListItem.size / 2 + selectedListItem.offset
        val scrollBy = childCenter - viewportEndOffset
        // The item's center minus half of viewportEndOffset; a negative result scrolls back.
        listState.animateScrollBy(scrollBy.toFloat(), spring())
    } else {
        // The item is not visible, so scrollToItem moves there without animation and the item is
        // not centered.
        listState.scrollToItem(currentIndex.value)
    }
}
