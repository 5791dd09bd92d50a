/*
 * Builds the crop screen's list of aspect ratios and shapes, fixes up an old saved crop, then
 * shows the crop controls. On each composition it replaces the shared AspectRatioList.list,
 * filling it either with a fixed default set or with copies of the builder's mAspectRatio items.
 * After that it searches the new list for the circle item and may rewrite builder.cropDataSaved in
 * place. The list must be filled before that search, and the rewrite happens before CropControls
 * is composed.
 */
package com.oblavel.cropper

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.oblavel.commons.languages.SystemBarsOrCropBoundsAction
import com.oblavel.cropper.model.OriginalRatioData
import com.oblavel.cropper.model.OutlineType
import com.oblavel.cropper.model.RatioData
import com.oblavel.cropper.model.RectCropShape
import com.oblavel.cropper.model.ShapeData
import com.oblavel.cropper.model.AspectRatioList

@Composable
fun CropActivityContent(activity: CropActivity) {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs its effect after every successful composition, so this action is applied
    // again on each recomposition; the 1 is passed through unchanged.
    SideEffect(SystemBarsOrCropBoundsAction(systemUiController, 1, activity))
    val builder = activity.builder
    if (builder.useDefaults) {
        // Assigning a new ArrayList instead of appending keeps repeated compositions from piling
        // up duplicate entries; code still holding the old list object keeps the old contents.
        AspectRatioList.list = ArrayList()
        // Default ids are 1, 2 and 4 to 21, so no default item uses id 3, which the saved-crop
        // rewrite below treats as the old oval entry.
        AspectRatioList.list.add(
            OriginalRatioData(
                1,
                activity.getString(R.string.original),
                R.drawable.aspect_original,
                cropOutline = RectCropShape(0, "Rect")
            )
        )
        AspectRatioList.list.add(
            RatioData(
                2,
                activity.getString(R.string.square),
                R.drawable.aspect_square,
                1f,
                RectCropShape(0, "Rect")
            )
        )
        // Each ratio value is the first number divided by the second: "2:3" gives 2f / 3f ≈ 0.667
        // (below 1), while "3:2" gives 1.5.
        AspectRatioList.list.add(RatioData(4, "2:3", R.drawable.aspect_2_3, 2f / 3f, RectCropShape(0, "Rect")))
        AspectRatioList.list.add(RatioData(5, "3:4", R.drawable.aspect_3_4, 3f / 4f, RectCropShape(0, "Rect")))
        AspectRatioList.list.add(RatioData(6, "4:5", R.drawable.aspect_4_5, 4f / 5f, RectCropShape(0, "Rect")))
        AspectRatioList.list.add(RatioData(7, "9:16", R.drawable.aspect_9_16, 9f / 16f, RectCropShape(0, "Rect")))
        AspectRatioList.list.add(RatioData(8, "3:2", R.drawable.aspect_3_2, 3f / 2f, RectCropShape(0, "Rect")))
        AspectRatioList.list.add(RatioData(9, "4:3", R.drawable.aspect_4_3, 4f / 3f, RectCropShape(0, "Rect")))
        AspectRatioList.list.add(RatioData(10, "5:4", R.drawable.aspect_5_4, 5f / 4f, RectCropShape(0, "Rect")))
        AspectRatioList.list.add(RatioData(11, "16:9", R.drawable.aspect_16_9, 16f / 9f, RectCropShape(0, "Rect")))
        // Shape items pass no ratio or outline, so those come from ShapeData's own defaults;
        // shapeImg names the mask drawable for the shape.
        AspectRatioList.list.add(
            ShapeData(
                12,
                activity.getString(R.string.square_shape),
                R.drawable.aspect_square,
                shapeImg = R.drawable.square_blur_mask
            )
        )
        AspectRatioList.list.add(
            ShapeData(
                13,
                activity.getString(R.string.circle),
                R.drawable.aspect_circle,
                shapeImg = R.drawable.circle_blur_mask,
            )
        )
        AspectRatioList.list.add(ShapeData(14, activity.getString(R.string.rhombus), R.drawable.aspect_rhombus,
            shapeImg = R.drawable.rhombus_blur_mask
        ))
        AspectRatioList.list.add(ShapeData(15, activity.getString(R.string.oval), R.drawable.aspect_oval,
            shapeImg = R.drawable.oval_blur_mask
        ))
        AspectRatioList.list.add(ShapeData(16, activity.getString(R.string.heart), R.drawable.aspect_heart,
            shapeImg = R.drawable.heart_blur_mask
        ))
        AspectRatioList.list.add(ShapeData(17, activity.getString(R.string.hexagon), R.drawable.aspect_hexagon,
            shapeImg = R.drawable.hexagon_blur_mask
        ))
        AspectRatioList.list.add(ShapeData(18, activity.getString(R.string.pentagon), R.drawable.aspect_pentagon,
            shapeImg = R.drawable.pentagon_blur_mask
        ))
        AspectRatioList.list.add(
            ShapeData(
                19,
                activity.getString(R.string.octagon),
                R.drawable.aspect_octagon,
                shapeImg = R.drawable.octagon_blur_mask
            )
        )
        AspectRatioList.list.add(ShapeData(20, activity.getString(R.string.parallelogram), R.drawable.aspect_parallelogram,
            shapeImg = R.drawable.parallelogram_blur_mask
        ))
        AspectRatioList.list.add(ShapeData(21, activity.getString(R.string.star), R.drawable.aspect_star,
            shapeImg = R.drawable.star_blur_mask
        ))
    }
    else{
        // The custom list keeps the order of builder.mAspectRatio, and each entry is a new object
        // rather than the caller's item.
        AspectRatioList.list = ArrayList()
        val builder = activity.builder
        builder.mAspectRatio.forEachIndexed { index, cropItem ->
            AspectRatioList.list.add(
                when(cropItem.outlineType){
                    // The cast requires every ImageMask item to be a ShapeData so its mask
                    // drawable can be copied.
                    OutlineType.ImageMask -> ShapeData(
                        id = cropItem.id,
                        title = cropItem.title,
                        img = cropItem.img,
                        ratioValue = cropItem.ratioValue,
                        shapeImg = (cropItem as ShapeData).shapeImg
                    )
                    else -> RatioData(
                        id = cropItem.id,
                        title = cropItem.title,
                        img = cropItem.img,
                        ratioValue = cropItem.ratioValue,
                        cropOutline = RectCropShape(0, "Rect")
                    )
                }
            )
        }
    }

    // Saved "Oval" crops are moved over to the circle shape item
    val builder1 = activity.builder
    // This block must run after the list is rebuilt because it looks up the circle item in the new
    // list.
    if(builder1.cropDataSaved != null){
        // firstOrNull returns null if no item's title matches the circle string. It
        // runs whenever saved data exists, even when no migration follows.
        val oldCropData = AspectRatioList.list.firstOrNull {
                // The match is on the localized circle title; with defaults it finds the item with
                // id 13, but a custom list with no item of that title leaves the saved crop
                // untouched.
                it.title == activity.getString(R.string.circle)
            }
        // Both conditions must hold, for example saved id 3 with outline "Oval"; a saved id 3 with
        // any other outline title is left as it is.
        if(oldCropData != null && builder1.cropDataSaved!!.cropAspectRatioId == 3 &&
            builder1.cropDataSaved!!.cropOutlineTitle == "Oval"){
            builder1.cropDataSaved!!.cropAspectRatioId = oldCropData.id
            // Values come from the found item, so with defaults the saved id becomes 13 and the
            // saved image becomes the circle icon.
            builder1.cropDataSaved!!.aspectRatio = oldCropData.aspectRatio.value
            builder1.cropDataSaved!!.cropAspectRatioImg = oldCropData.img
            builder1.cropDataSaved!!.cropOutlineId = oldCropData.cropOutline.id
            builder1.cropDataSaved!!.cropOutlineTitle = oldCropData.cropOutline.title
            // This string has the same spelling as OutlineType.ImageMask, so the saved crop is
            // then treated as a mask shape like the circle item.
            builder1.cropDataSaved!!.cropOutlineType = "ImageMask"
        }
    }

    // Main content
    Column {
        val builder = activity.builder
        // CropControls gets the same builder object, so it sees any saved-crop values rewritten
        // above.
        CropControls(builder)
    }

}
