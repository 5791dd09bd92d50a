/*
 * Supplies the per-item content for the aspect ratio lazy list: for index p2 it fetches that
 * AspectRatioItem and builds an AspectRatioSelector holding the item, its index, the activity, the
 * builder, the callback, the coroutine scope, both states and the list state.
 */
package com.oblavel.cropper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.n1
import androidx.compose.runtime.o_2
import android.app.Activity
import com.oblavel.cropper.model.AspectRatioItem
import com.oblavel.cropper.builder.Crop
import kotlinx.coroutines.CoroutineScope

public class AspectRatioItemContent(
    private val items: List<AspectRatioItem>,
    private val activity: Activity,
    private val boxScope: BoxScope,
    private val cropBuilder: Crop.Builder,
    private val conCropOutlinePropertyChange: (com.oblavel.cropper.settings.CropOutlineProperty, com.oblavel.cropper.model.AspectRatioItem) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val isAspectRatioChangeManually: MutableState<Boolean>,
    private val currentIndex: MutableState<Int>,
    private val listState: LazyListState
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer?, p4: Int) {
        val currentComposer: o_2 = p3 as o_2
        var param: Int = p2
        var param1: Int = p4
        var Dirty: Int = param1
        // When bits 1–2 of p4 are clear, they are filled from g(p1): 4 if true, 2 if false; the
        // index bits (mask 48) get 32 or 16 from e(param) the same way.
        if ((param1 and 6) == 0) {
            Dirty = param1 or if (currentComposer.g(p1)) 4 else 2
        }
        if ((param1 and 48) == 0) {
            Dirty = Dirty or if (currentComposer.e(param)) 32 else 16
        }
        // The body runs only if K returns true; K gets bit 0 and whether Dirty masked with 147
        // differs from 146. Example: p4 0 with g and e both false gives Dirty 18, masked 18, not
        // 146.
        if (currentComposer.K(Dirty and 1, (Dirty and 147) != 146)) {
            // Throws if p2 is outside items.
            val it: AspectRatioItem = items[param]
            // S with this key and p(false) are called as a pair around the body.
            currentComposer.S(680600229)
            androidx.compose.runtime.b_2.b(
                emptyArray<n1<*>>(),
                androidx.compose.runtime.internal.c_2.d(
                    75762482,
                    AspectRatioSelector(activity, boxScope, cropBuilder, param, it,
                        conCropOutlinePropertyChange, coroutineScope, isAspectRatioChangeManually,
                        currentIndex, listState),
                    currentComposer
                ),
                currentComposer,
                56
            )
            currentComposer.p(false)
        } else {
            currentComposer.N()
        }
    }
}
