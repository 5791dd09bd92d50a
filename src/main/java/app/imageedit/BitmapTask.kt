/*
 * Rebuilds a StickerImageView's working bitmap in doInBackground and refreshes the view in
 * onPostExecute. With a non-empty colorStringName the current bitmap is recolored with a tint;
 * otherwise it is recreated from mOriginalBitmap with flipX/flipY mirroring and its longer side
 * capped at 1080 px. Both paths write straight into mStickerImageView.mBitmap. onPostExecute then
 * either invalidates, or under flipOnComplete mirrors the view's bitmap again and can rebuild the
 * shadow and its matrix.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.ui.util.AndroidUiUtils
import instagram.panocut.base.CoroutineAsyncTask
import instagram.panocut.utils.AppConfig
import kotlin.math.max

class BitmapTask(
    val mStickerImageView: StickerImageView,
    val colorFilterTintColorValue: Int = -3,
    val notifyGallery: Boolean = false
) : CoroutineAsyncTask<Void, Void, Bitmap?>() {

    val flipOnComplete: Boolean = false
    val withBlur: Boolean = false

    override fun doInBackground(vararg params: Void): Bitmap? {
        // This is the tint path. mBitmap must be non-null here, because its size and config are
        // read with !!.
        if (mStickerImageView.colorStringName.isNotEmpty()) {
            mStickerImageView.setGradientEnabled(false)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.isDither = true
            paint.isFilterBitmap = true

            // SRC_IN paints the tint color only where the source pixels have alpha, so the
            // sticker's shape and transparency are kept while its colors are replaced.
            paint.colorFilter = PorterDuffColorFilter(colorFilterTintColorValue, PorterDuff.Mode.SRC_IN)

            // The copy matches the source's size and config, and uses ARGB_8888 when the source
            // reports no config.
            val bmpGrayScale = Bitmap.createBitmap(
                mStickerImageView.mBitmap!!.width,
                mStickerImageView.mBitmap!!.height,
                mStickerImageView.mBitmap!!.config ?: Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bmpGrayScale)
            var tintedBitmap: Bitmap? = null
            mStickerImageView.mBitmap?.let {
                canvas.drawBitmap(it, 0F, 0F, paint)
                mStickerImageView.backgroundId = -1
                tintedBitmap = bmpGrayScale
            }
            mStickerImageView.mBitmap = tintedBitmap

        } else {
            // This is the restore path. Nothing changes unless both mBitmap and mOriginalBitmap
            // exist.
            var bitmap: Bitmap? = null
            if (mStickerImageView.mBitmap != null) {
                val bitmapWidth = mStickerImageView.mBitmap!!.width
                val bitmapHeight = mStickerImageView.mBitmap!!.height
                if (mStickerImageView.mOriginalBitmap != null) {
                    // Each axis takes the smaller of the current and original size, so the crop
                    // stays inside mOriginalBitmap; e.g. current 1200x800 and original 1000x1000
                    // give 1000x800.
                    val width =
                        if (bitmapWidth <= mStickerImageView.mOriginalBitmap!!.width) bitmapWidth else mStickerImageView.mOriginalBitmap!!.width
                    val height =
                        if (bitmapHeight <= mStickerImageView.mOriginalBitmap!!.height) bitmapHeight else mStickerImageView.mOriginalBitmap!!.height

                    // A flip value of 1 mirrors that axis with scale -1; any other value leaves
                    // the axis as is.
                    val matrix = Matrix()
                    matrix.postScale(
                        if (mStickerImageView.flipX == 1) -1.0f else 1.0f,
                        if (mStickerImageView.flipY == 1) -1.0f else 1.0f,
                        bitmapWidth / 2f, bitmapHeight / 2f
                    )

                    bitmap = Bitmap.createBitmap(
                        mStickerImageView.mOriginalBitmap!!,
                        0, 0,
                        width,
                        height,
                        matrix,
                        true
                    )
                }
            }
            if (bitmap != null) {
                // Limit the longer side to 1080 px
                val maxSide = max(bitmap.width, bitmap.height)
                // The aspect ratio is kept with integer division. For example, 2160x1440 becomes
                // 1080x720, 1000x2000 becomes 540x1080, and a square 1500x1500 takes the else
                // branch to 1080x1080.
                if (maxSide > 1080) {
                    bitmap = if (bitmap.height > bitmap.width) {
                        Bitmap.createScaledBitmap(
                            bitmap,
                            (bitmap.width * 1080 / bitmap.height),
                            1080,
                            true
                        )
                    } else {
                        Bitmap.createScaledBitmap(
                            bitmap,
                            1080,
                            (bitmap.height * 1080 / bitmap.width),
                            true
                        )
                    }
                }
                mStickerImageView.mBitmap = bitmap
            }
        }
        // This may return null, in which case onPostExecute skips everything, including the
        // invalidate.
        return mStickerImageView.mBitmap
    }

    override fun onPostExecute(result: Bitmap?) {
        if (result != null) {
            // This branch reads the bitmap property rather than mBitmap, and writes its mirrored
            // copy back into mBitmap.
            if (flipOnComplete) {
                val flipX = mStickerImageView.flipX == 1
                val flipY = mStickerImageView.flipY == 1
                mStickerImageView.bitmap?.let {
                    val width = it.width
                    val height = it.height

                    val matrix = Matrix()
                    matrix.postScale(
                        if (flipX) -1.0f else 1.0f,
                        if (flipY) -1.0f else 1.0f,
                        width / 2f, height / 2f
                    )

                    mStickerImageView.mBitmap = Bitmap.createBitmap(
                        it,
                        0, 0,
                        width,
                        height,
                        matrix,
                        true
                    )
                    mStickerImageView.invalidate()
                }

                // The shadow is rebuilt only when withBlur is set and stickerShadow equals 1, and
                // bitmap must then be non-null.
                if (withBlur && mStickerImageView.stickerShadow == 1) {
                    val sourceBitmap = mStickerImageView.bitmap!!
                    val paint = Paint()
                    paint.isAntiAlias = true
                    paint.isDither = true
                    paint.isFilterBitmap = true

                    // Radii below 5 get no mask filter, so the shadow is an unblurred copy of the
                    // alpha channel.
                    if (mStickerImageView.shadowBlurRadius >= 5f)
                        paint.maskFilter = BlurMaskFilter(mStickerImageView.shadowBlurRadius, BlurMaskFilter.Blur.NORMAL)
                    // With a blur mask filter, extractAlpha can return a mask larger than the
                    // source to hold the blur spread; the offsets below account for that.
                    mStickerImageView.shadowBitmap = sourceBitmap.extractAlpha(paint, null)

                    if (mStickerImageView.stickerShadow == 1 && mStickerImageView.shadowBitmap != null) {
                        mStickerImageView.shadowMatrix.reset()

                        // Copy the bitmap matrix into a new shadow matrix
                        val matrixBuffer = AndroidUiUtils.matrixBuffer
                        // The shared buffer only carries the values across; copying them into a
                        // new Matrix keeps shadowMatrix independent of bitmapMatrix.
                        mStickerImageView.bitmapMatrix.getValues(matrixBuffer)
                        val shadowMatrix = Matrix()
                        shadowMatrix.setValues(matrixBuffer)
                        mStickerImageView.shadowMatrix = shadowMatrix

                        mStickerImageView.shadowBitmap?.let {
                            // This centers the larger shadow mask on the bitmap, then adds the
                            // shadow distance: a 120 px wide mask over a 100 px bitmap gives -10 +
                            // shadowDistanceX.
                            val diffX =
                                -(mStickerImageView.shadowBitmap!!.width - mStickerImageView.bitmap!!.width) / 2f + mStickerImageView.shadowDistanceX

                            val diffY =
                                -(mStickerImageView.shadowBitmap!!.height - mStickerImageView.bitmap!!.height) / 2f + mStickerImageView.shadowDistanceY

                            // preTranslate applies the offset before the copied bitmap matrix, so
                            // the shift is in the sticker's own coordinates and follows its scale
                            // and rotation.
                            mStickerImageView.shadowMatrix.preTranslate(
                                diffX,
                                diffY
                            )

                            mStickerImageView.invalidate()
                        }
                    }
                }

            } else
                mStickerImageView.invalidate()

            if (notifyGallery) {
                AppConfig.recentItems
            }
        }
    }
}
