/*
 * Shows an image and can swap it for a blurred copy while keeping the unblurred drawable as the
 * source, so the blur strength can change many times or go back to the original. Both blur methods
 * shrink the source bitmap, run the RenderScript intrinsic blur on it and show the result. They
 * save and restore originalDrawable around their own updates, because the overridden setters route
 * every shown image into it.
 */
package instagram.garneno.views.collage

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatImageView

import app.attr.StyleableAttrs

import qg.MathUtils

/**
 * @description
 *      image view to display blur background
 */
class BlurImageView(context: Context, attributeSet: AttributeSet?) :
    androidx.appcompat.widget.AppCompatImageView(context, attributeSet) {

    private var originalDrawable: Drawable? = null
    /**
     * Each bitmap side is multiplied by this before blurring, so a 1080x1920 image is blurred at
     * about 108x192. That costs far less, and a given radius covers a larger share of the image.
     */
    private val blurScale = 0.1f

    // read initial blur radius from attributes
    init {
        // The property initializer runs after the superclass constructor, so any drawable set from
        // XML during that constructor was lost from originalDrawable and is taken again here.
        // Without a src drawable, no blur attribute is read.
        if (attributeSet != null && drawable != null) {
            originalDrawable = drawable

            val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                attributeSet,
                StyleableAttrs.attrsSingle, 0, 0
            )
            setBlur(typedArray.getInteger(0, 0))
            typedArray.recycle()
        }
    }

    fun setBlur(radius: Int) {
        Log.d("blurTest", "setBlur radius $radius")
        if (originalDrawable == null) {
            originalDrawable = drawable
        }
        // Only radii from 2 to 25 blur; 0 restores the source, and any other value, such as 1 or
        // 30, leaves the image as it is. The cast below requires the source to be a
        // BitmapDrawable.
        if (radius in 2..25) {
            val biDrawable = originalDrawable as BitmapDrawable

            val sourceBitmap = biDrawable.bitmap
            val scaleWidth: Int = MathUtils.roundToInt(sourceBitmap.width * blurScale)
            val scaleHeight: Int = MathUtils.roundToInt(sourceBitmap.height * blurScale)
            var outputBitmap: Bitmap
            // Tiny images whose scaled width or height comes out as 0 are shown unblurred, since a
            // zero-sized bitmap cannot be created.
            if (scaleWidth > 0 && scaleHeight > 0) {
                val inputBitmap = Bitmap.createScaledBitmap(
                    biDrawable.bitmap, scaleWidth, scaleHeight, false
                )
                outputBitmap =
                    Bitmap.createBitmap(inputBitmap)
                // A RenderScript context, script and both allocations are created on every call
                // and destroyed once the result is copied into outputBitmap.
                val rs = RenderScript.create(context)
                val theIntrinsic = ScriptIntrinsicBlur.create(
                    rs, Element.U8_4(
                        rs
                    )
                )
                val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
                val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
                theIntrinsic.setRadius(radius.toFloat())
                theIntrinsic.setInput(tmpIn)
                theIntrinsic.forEach(tmpOut)
                tmpOut.copyTo(outputBitmap)
                tmpIn.destroy()
                tmpOut.destroy()
                theIntrinsic.destroy()
                rs.destroy()
            } else {
                outputBitmap = sourceBitmap
            }

            // setImageBitmap ends in the overridden setImageDrawable, which would make the blurred
            // bitmap the new source. Saving and restoring the source keeps later calls blurring
            // the original, not an earlier blur.
            val original = originalDrawable
            setImageBitmap(outputBitmap)
            originalDrawable = original
            invalidate()

        } else if (radius == 0) {
            setImageDrawable(originalDrawable)
            invalidate()
        }
    }

    /**
     * set blur intensity
     */
    fun setBlurCollage(blurintensity: Float) {
        if (originalDrawable == null) {
            originalDrawable = drawable
        }

        // The float intensity has no upper check, so callers must keep positive values within the
        // 25 that ScriptIntrinsicBlur.setRadius accepts. Negative values leave the image
        // unchanged, and exactly 0 restores the source.
        if (blurintensity > 0) {
            val biDrawable = originalDrawable as BitmapDrawable

            val sourceBitmap = biDrawable.bitmap
            val scaleWidth: Int = MathUtils.roundToInt(sourceBitmap.width * blurScale)
            val scaleHeight: Int = MathUtils.roundToInt(sourceBitmap.height * blurScale)
            val inputBitmap: Bitmap
            val outputBitmap: Bitmap

            if (scaleWidth > 0 && scaleHeight > 0) {
                inputBitmap = Bitmap.createScaledBitmap(
                    biDrawable.bitmap, scaleWidth, scaleHeight, false
                )
                outputBitmap = Bitmap.createBitmap(inputBitmap)
                val rs = RenderScript.create(context)
                val theIntrinsic = ScriptIntrinsicBlur.create(
                    rs, Element.U8_4(
                        rs
                    )
                )
                val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
                val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
                theIntrinsic.setRadius(blurintensity)
                theIntrinsic.setInput(tmpIn)
                theIntrinsic.forEach(tmpOut)
                tmpOut.copyTo(outputBitmap)
                tmpIn.destroy()
                tmpOut.destroy()
                theIntrinsic.destroy()
                rs.destroy()
            } else {
                outputBitmap = sourceBitmap
            }
            val original = originalDrawable
            setImageBitmap(outputBitmap)
            originalDrawable = original
            invalidate()
        } else if (blurintensity == 0f) {
            setImageDrawable(originalDrawable)
            invalidate()
        }
    }

    override fun setImageBitmap(bm: Bitmap) {
        // Half-float RGBA_F16 bitmaps are copied to mutable ARGB_8888 first, so a bitmap that
        // later becomes the blur source matches the 8-bit four-channel U8_4 element the blur
        // script uses.
        val inputBitmap = if (bm.config == Bitmap.Config.RGBA_F16) {
            bm.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            bm
        }
        super.setImageBitmap(inputBitmap)
        // The fresh BitmapDrawable also goes through setImageDrawable and becomes the next blur
        // source.
        setImageDrawable(BitmapDrawable(resources, inputBitmap))
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Every drawable set here becomes the source for the next blur and for radius 0, except
        // blurred results, which setBlur and setBlurCollage do not keep as the source.
        originalDrawable = drawable
    }

}
