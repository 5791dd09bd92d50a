/*
 * Builds the crop screen in Compose. The first CropControls keeps the chosen CropProperties and
 * the cropping flags in remembered state and passes setters down. The second CropControls loads
 * the image, shows it through CropOverlayKt.ImageCropper with the ratio row below, and gives the
 * cut-out image to CropSaver when a crop is requested. The starting ratio comes from the saved
 * crop data through initialIndex, which seeds both the first CropProperties and the ratio row's
 * first selection.
 */
package com.oblavel.cropper

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.room.g0_2
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.model.AspectRatioItem
import com.oblavel.cropper.model.AspectRatioList
import com.oblavel.cropper.settings.CropOutlineProperty
import com.oblavel.cropper.settings.CropProperties
import com.oblavel.cropper.settings.CropStyle
import com.oblavel.cropper.settings.CropType
import com.oblavel.cropper.state.CropState
import kotlin.jvm.internal.Ref

/** Content of CropActivity: runs the crop screen of the activity. */
class CropActivityComposable(private val activity: CropActivity) : (Composer, Int) -> Unit {
    /**
     * Each invocation composes the crop screen for the activity given at construction.
     */
    override fun invoke(composer: Composer, changed: Int) = CropScreenContent2(activity)
}

/** The ratio first shown: the saved one, else the first of the list. */
private fun initialIndex(cropBuilder: Crop.Builder): Int =
    AspectRatioList.list.indexOfFirst { it.id == cropBuilder.cropDataSaved?.cropAspectRatioId }.coerceAtLeast(0)

/**
 * The crop screen: top bar (back, apply), the image with its crop overlay and the aspect ratio row.
 * Apply crops only after a change (or with forceCrop); CropSaver returns the result.
 */
@Composable
fun CropControls(cropBuilder: Crop.Builder, composer: Composer? = null, changed: Int = 0) {
    // The local context must be an Activity, or the cast throws.
    val activity = LocalContext.current as Activity
    var cropProperties by remember {
        // If no list item's id matches the saved ratio id, indexOfFirst gives -1 and
        // coerceAtLeast(0) turns it into 0, the first item. The first properties use that item's
        // outline type, outline and ratio, with a Dynamic crop type.
        val item = AspectRatioList.list[initialIndex(cropBuilder)]
        mutableStateOf(CropProperties(CropType.Dynamic, CropOutlineProperty(item.outlineType, item.cropOutline), item.aspectRatio, item))
    }
    // onCropTapped sets both isCropping and crop, while EditState gets a setter for crop alone and
    // also sees isCropping.
    val isCropping = remember { mutableStateOf(false) }
    val crop = remember { mutableStateOf(false) }
    // hashChange is only ever set to true in this function, after an aspect ratio change or a
    // properties change, and EditState receives it.
    val hashChange = remember { mutableStateOf(false) }
    Column {
        // Apply is enabled only while no crop is running. The ratio passed is the current
        // properties' item, and a new CropProperties from the top bar replaces the state.
        CropTopBar(cropBuilder, cropProperties, !isCropping.value, cropProperties.cropAspectRatio, activity, isCropping.value,
            { cropProperties = it }, {}, EditState(cropBuilder, { crop.value = it }, activity, hashChange, isCropping, crop), {})
        // crop.value goes in as isCropping, so the CropController built inside asks for a crop
        // whenever crop is true. Cropping is enabled while isCropping is false, and the ratio is
        // not locked.
        CropControls(cropBuilder, Modifier, cropProperties, CropStyle(), !isCropping.value, crop.value, false, {},
            { hashChange.value = true }, {}, {}, {}, { crop.value = it; isCropping.value = it },
            { cropProperties = it; hashChange.value = true })
    }
}

/** The image with its crop, and the aspect ratio row below it. */
@Composable
fun CropControls(
    cropBuilder: Crop.Builder,
    modifier: Modifier,
    cropProperties: CropProperties,
    cropStyle: CropStyle,
    cropEnable: Boolean,
    isCropping: Boolean,
    lockAspectRatio: Boolean,
    onAspectRatioChangeStart: () -> Unit,
    onAspectRatioChange: () -> Unit,
    onShapeChange: () -> Unit,
    onLoadImage: () -> Unit,
    onCropReset: () -> Unit,
    onCropTapped: (Boolean) -> Unit,
    onCropPropertiesChange: (CropProperties) -> Unit,
    composer: Composer? = null,
    changed: Int = 0,
    changed1: Int = 0
) {
    val activity = LocalContext.current as Activity
    val imageBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val isBitmapReady = remember { mutableStateOf(false) }
    val croppedImage = remember { mutableStateOf<ImageBitmap?>(null) }
    val mCropState = remember { mutableStateOf<CropState?>(null) }
    val pending = remember { mutableStateOf(false) }
    val cropping = remember { mutableStateOf(false) }
    // CropSaver holds this same state object, so it sees the flag as of the latest composition.
    cropping.value = isCropping
    // Keyed on cropBuilder, so the image loads once per builder, with a fresh Ref.ObjectRef for
    // each launch.
    LaunchedEffect(cropBuilder) {
        LoadImageCoroutine(onLoadImage, Ref.ObjectRef(), activity, cropBuilder, imageBitmap, isBitmapReady).invokeSuspend()
    }
    Box(modifier) {
        // ImageCropper draws nothing while imageBitmap is null. The loading flag it gets is the
        // opposite of isBitmapReady, and its crop request follows isCropping, with CropSaver
        // receiving the result.
        CropOverlayKt.ImageCropper(modifier, imageBitmap.value, cropBuilder.originalImageFilePath, cropStyle, cropProperties,
            0, true, false, cropEnable, cropBuilder, null, !isBitmapReady.value, { onAspectRatioChange() }, { onCropReset() },
            { null }, null,
            CropController(isCropping, CropSaver(cropBuilder, onCropTapped, croppedImage, mCropState, pending, cropProperties, activity, cropping)),
            null, 0, 0)
    }
    // The ratio row starts at the same initialIndex as the first CropProperties. A choice passes
    // through CropFunction2 with the current properties before reaching onCropPropertiesChange.
    AnimatedAspectRatioSelection(cropBuilder, cropProperties.outlineProperty, initialIndex(cropBuilder), activity, cropEnable,
        onAspectRatioChangeStart, onCropReset, CropFunction2(g0_2(0), onCropPropertiesChange, cropProperties))
}

/** Back closes the screen; apply runs onApplyClick. */
@Composable
fun CropTopBar(
    cropBuilder: Crop.Builder,
    cropProperties: CropProperties,
    isEnabled: Boolean,
    aspectRatio: AspectRatioItem,
    activity: Activity?,
    isCropping: Boolean,
    onCropPropertiesChange: (CropProperties) -> Unit,
    onAspectRatioChangeStart: () -> Unit,
    onApplyClick: (() -> Any?)?,
    onCropReset: () -> Unit,
    composer: Composer? = null,
    flags: Int = 0
) {
    // Back finishes the activity when one is given. Apply is disabled while isEnabled is false,
    // and a null onApplyClick makes its tap do nothing.
    Row {
        IconButton(onClick = { activity?.finish() }) { Text("Back") }
        IconButton(onClick = { onApplyClick?.invoke() }, enabled = isEnabled) { Text("Apply") }
    }
}

/** The aspect ratio row; a tap changes the crop outline and ratio through onCropOutlinePropertyChange. */
@Composable
fun AnimatedAspectRatioSelection(
    cropBuilder: Crop.Builder,
    cropOutlineProperty: CropOutlineProperty,
    initialIndex: Int,
    activity: Activity,
    enableCrop: Boolean,
    onAspectRatioChangeStart: () -> Unit,
    onCropReset: () -> Unit,
    onCropOutlinePropertyChange: (CropOutlineProperty, AspectRatioItem) -> Unit,
    composer: Composer? = null,
    changed: Int = 0
) {
    // The selection starts at initialIndex and is kept here afterwards, so later changes to
    // initialIndex are ignored.
    val currentIndex: MutableState<Int> = remember { mutableStateOf(initialIndex) }
    // Both this flag and currentIndex are handed to AspectRatioRowContent, which is where they
    // change.
    val isAspectRatioChangeManually = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // The scope and the listState that the LazyRow itself uses both go to AspectRatioRowContent,
    // so the row content works on the same scroll state.
    val scope = rememberCoroutineScope()
    Box {
        LazyRow(state = listState, content = AspectRatioRowContent(scope, activity, cropBuilder, this,
            onCropOutlinePropertyChange, isAspectRatioChangeManually, currentIndex, listState))
    }
}
