/*
 * Two small function objects: the outer one turns a chosen outline and aspect-ratio item into
 * updated CropProperties and reports them, and the nested one copies coroutine context elements
 * into an array.
 */
package com.oblavel.cropper

import androidx.room.g0_2
import com.oblavel.cropper.settings.CropOutlineProperty
import com.oblavel.cropper.model.AspectRatioItem
import com.oblavel.cropper.settings.CropProperties
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.IntRef

class CropFunction2(
    `$builder`: g0_2,
    private val `$onCropPropertiesChange`: (CropProperties) -> Unit,
    private val `$cropProperties`: CropProperties,
) : (CropOutlineProperty, AspectRatioItem) -> Unit {
    override operator fun invoke(myCropOutlineProperty: CropOutlineProperty, myAspectRatio: AspectRatioItem) = run {
        // Takes aspectRatio from the item's aspectRatio field and stores the whole item as
        // cropAspectRatio; the copied properties go straight to the callback.
        return@run `$onCropPropertiesChange`(
            `$cropProperties`.copy(
                outlineProperty = myCropOutlineProperty,
                aspectRatio = myAspectRatio.aspectRatio,
                cropAspectRatio = myAspectRatio
            )
        )
    }

    class ContextElementWriter(
        private val `$data`: Array<CoroutineContext>,
        private val `$offset`: IntRef,
    ) : (Unit, CoroutineContext.Element) -> Unit {
        /**
         * Each call writes at the current offset and then advances it, so successive calls fill
         * the array in order; writing past its end throws an index exception.
         */
        override fun invoke(unit: Unit, element: CoroutineContext.Element) = run { `$data`[`$offset`.element++] = element }
    }
}
