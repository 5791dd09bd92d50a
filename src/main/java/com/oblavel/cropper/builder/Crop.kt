package com.oblavel.cropper.builder

import android.graphics.Bitmap
import com.oblavel.cropper.R
import com.oblavel.cropper.model.AspectRatioItem
import com.oblavel.cropper.model.CropDataSaved
import com.oblavel.cropper.state.CropState
import java.io.Serializable

/**
 * The cropper's configuration, passed to CropActivity under KEY_CROP_DATA.
 */
class Crop(private val builder: Builder) : Serializable {

    fun getBuilder(): Builder = builder

    class Builder(var originalImageFilePath: String?) : Serializable {
        var useDefaults: Boolean = true
        var mAspectRatio: ArrayList<AspectRatioItem> = ArrayList()
        var cropDataSaved: CropDataSaved? = null
        var forceCrop: Boolean = false
        var screenBuilder: ScreenBuilder = ScreenBuilder()
        var aspectRatioBuilder: AspectRatioBuilder = AspectRatioBuilder()
        var sizeBuilder: SizeBuilder = SizeBuilder()

        @Transient
        var cropState: CropState? = null

        @Transient
        var croppedImageBitmap: Bitmap? = null

        fun build(): Crop = Crop(this)
    }

    /** Colour resource ids of the system bars and the window, read with getColor; black by default. */
    class ScreenBuilder(
        val statusBarColor: Int = R.color.black,
        val navigationBarColor: Int = R.color.black,
        val windowBackgroundColor: Int = android.R.color.black,
        val borderSpacing: Float = 0f
    ) : Serializable

    class AspectRatioBuilder(
        val backgroundColor: Int = android.R.color.black,
        val selectedColor: Int = android.R.color.white,
        val unSelectedColor: Int = android.R.color.darker_gray,
        val titleFont: Int = 0,
        val titleSize: Float = 12f
    ) : Serializable

    /** localFileSize is the decode size; images whose longer side passes maxFileSize are scaled down. */
    class SizeBuilder(val localFileSize: Int = 1080, val maxFileSize: Int = 1080) : Serializable
}
