/*
 * Fills a lazy row with one item per aspect ratio preset by passing the preset count, a key
 * provider and an item content builder to k, all sharing the same selection state. When the index
 * changed without a click, it also scrolls to that index, since clicks scroll by themselves in
 * AspectRatioClickHandler.
 */
package com.oblavel.cropper

import android.app.Activity
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.settings.CropOutlineProperty
import com.oblavel.cropper.model.AspectRatioItem as AspectRatio
import com.oblavel.cropper.model.AspectRatioPresets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AspectRatioRowContent(
    private val scope: CoroutineScope,
    private val activity: Activity,
    private val cropBuilder: Crop.Builder,
    private val boxScope: BoxScope,
    private val onCropOutlinePropertyChange: (CropOutlineProperty, AspectRatio) -> Unit,
    private val isAspectRatioChangeManually: MutableState<Boolean>,
    private val currentIndex: MutableState<Int>,
    private val listState: LazyListState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.k(
            AspectRatioPresets.size,
            AspectRatioItemKey(AspectRatioPresets),
            AspectRatioItemContent(
                AspectRatioPresets,
                activity,
                boxScope,
                cropBuilder,
                onCropOutlinePropertyChange,
                scope,
                isAspectRatioChangeManually,
                currentIndex,
                listState
            )
        )
        // This check runs on every invocation, not only when the index changes, so each call made
        // while the flag is false launches a new scroll coroutine.
        if (!isAspectRatioChangeManually.value) {
            scope.launch {
                listState.animateScrollToItem(currentIndex.value)
            }
        }
    }
}
