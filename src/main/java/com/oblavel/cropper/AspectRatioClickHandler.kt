/*
 * Debounces a click on an aspect ratio preset and, when it selects a different index, stores that
 * index, reports the preset's outline through the callback and scrolls the list to it. The
 * timestamp lives in BitmapUtil.lastClickTime, so a recent write to it from any other code also
 * blocks this click.
 */
package com.oblavel.cropper

import android.os.SystemClock
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.oblavel.cropper.settings.CropOutlineProperty
import com.oblavel.cropper.model.AspectRatioItem as AspectRatio
import com.oblavel.cropper.model.AspectRatioPresets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import utils.BitmapUtil

internal class AspectRatioClickHandler(
    val index: Int,
    private val onCropOutlinePropertyChange: (CropOutlineProperty, AspectRatio) -> Unit,
    private val scope: CoroutineScope,
    private val isAspectRatioChangeManually: MutableState<Boolean>,
    private val currentIndex: MutableState<Int>,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // Ignore clicks that come within 300 ms of the previous one
        if (SystemClock.elapsedRealtime() - BitmapUtil.lastClickTime < 300) {
            return
        }
        // Only accepted clicks reset the timer: with clicks at 1000, 1250 and 1310 ms, the second
        // is dropped and the third passes.
        BitmapUtil.lastClickTime = SystemClock.elapsedRealtime()
        isAspectRatioChangeManually.value = true

        if (currentIndex.value != index) {
            currentIndex.value = index
            onCropOutlinePropertyChange(
                AspectRatioPresets[index].let {
                    CropOutlineProperty(
                        it.outlineType,
                        it.cropOutline
                    )
                },
                AspectRatioPresets[index]
            )
            scope.launch {
                listState.animateScrollToItem(currentIndex.value)
            }
        }
    }
}
