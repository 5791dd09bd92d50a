package com.oblavel.cropper.model

import java.io.Serializable

/** Width over height; 0 keeps the image's own ratio. */
data class AspectRatio(val value: Float) : Serializable

interface CropOutline : Serializable {
    val id: Int
    val title: String
}

data class RectCropShape(override val id: Int, override val title: String) : CropOutline

data class ImageMaskOutline2(override val id: Int, override val title: String, val imageInt: Int) : CropOutline

enum class OutlineType { Rect, ImageMask }

/** One entry of the aspect ratio row. */
open class AspectRatioItem(
    val id: Int,
    val title: String,
    val img: Int,
    val ratioValue: Float,
    val cropOutline: CropOutline,
    val outlineType: OutlineType
) : Serializable {
    val aspectRatio: AspectRatio get() = AspectRatio(ratioValue)
}

class OriginalRatioData(id: Int, title: String, img: Int, cropOutline: CropOutline) :
    AspectRatioItem(id, title, img, 0f, cropOutline, OutlineType.Rect)

class RatioData(id: Int, title: String, img: Int, ratioValue: Float, cropOutline: CropOutline) :
    AspectRatioItem(id, title, img, ratioValue, cropOutline, OutlineType.Rect)

/** A shape cut out through the mask drawable shapeImg, in a square. */
class ShapeData(id: Int, title: String, img: Int, ratioValue: Float = 1f, val shapeImg: Int) :
    AspectRatioItem(id, title, img, ratioValue, ImageMaskOutline2(id, title, shapeImg), OutlineType.ImageMask)

/** The ratios offered by the crop screen, filled by CropActivityContent. */
object AspectRatioList {
    var list: ArrayList<AspectRatioItem> = ArrayList()
    val items: List<AspectRatioItem> get() = list
    val aspectRatioList: List<AspectRatioItem> get() = list
}

val AspectRatioPresets: List<AspectRatioItem> get() = AspectRatioList.list
