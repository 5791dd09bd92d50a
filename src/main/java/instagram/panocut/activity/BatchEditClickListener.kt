/*
 * Handles the batch editor's callbacks as one function object. The constructor integer picks the
 * action, so one class serves several listeners on BatchEditActivity. Each branch reads or changes
 * state owned by the activity: its load flag, its function adapter selection, its sticker
 * selection and its view binding. The two capture branches first clear the function, panel and
 * sticker selection before drawing a view. They then hand the result on, either through the static
 * BatchEditActivity.sharedBitmap to PanoramaPreviewActivity or through a delayed
 * BatchEditRunnable.
 */
package instagram.panocut.activity

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.Glide
import resource.AnalyticsEvent
import resource.AnalyticsEvent.ErrorResult
import resource.AnalyticsEvent.LoadSuccess
import resource.AnalyticsEvent.LoadingResult
import instagram.panocut.enums.FunctionId

class BatchEditClickListener(private val activity: BatchEditActivity, private val kind: Int) :
    (Any?) -> Unit {
    /**
     * The meaning of p1 depends on kind: an AnalyticsEvent for kind 1, an Int position for kinds 5
     * and 6, and unused otherwise. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> activity.exitEditor()
            1 -> {
                val model = p1 as AnalyticsEvent?
                if (model != null) {
                    // A loading event leaves loadCompleted unchanged, while success and error both
                    // mark loading as finished. A null event or any other subtype does nothing.
                    if (model is LoadingResult) {
                        return
                    }
                    if (model is LoadSuccess) {
                        activity.loadCompleted = true
                        return
                    }
                    if (model is ErrorResult) {
                        activity.loadCompleted = true
                    }
                }
            }

            2 -> {
                activity.mainFunctionAdapter!!.selectFunction(-1)
                activity.showPanel(null)
                activity.clearStickerSelection()

                // Width and height are read before the forced measure and layout below, so the
                // output ratio follows the canvas's last laid-out size.
                val panel = activity.binding.layoutCanvas
                val panelWidth = activity.binding.layoutCanvas.width
                val panelHeight = activity.binding.layoutCanvas.height

                panel.measure(
                    View.MeasureSpec.makeMeasureSpec(panel.measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(
                        panel.measuredHeight,
                        View.MeasureSpec.EXACTLY
                    )
                )
                panel.layout(
                    panel.left,
                    panel.top,
                    panel.left + panel.measuredWidth,
                    panel.top + panel.measuredHeight
                )

                val targetWidth = 1080
                // Output is fixed at 1080 px wide, with the height scaled by truncating integer
                // division. For a 720x1280 canvas, 1280*1080/720 gives 1920, and both scale
                // factors become 1.5. A zero canvas width makes this division throw
                // ArithmeticException.
                val targetHeight = panelHeight * targetWidth / panelWidth
                val widthScale = targetWidth.toFloat() / panel.width
                val heightScale = targetHeight.toFloat() / panel.height

                val scaledBitmap: Bitmap =
                    Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(scaledBitmap)
                canvas.translate(0f, 0f)
                // CLEAR keeps every pixel the panel does not paint transparent, and the scale maps
                // view coordinates onto the 1080-wide bitmap.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                canvas.scale(widthScale, heightScale)
                panel.draw(canvas)

                // The bitmap goes through a static field, and only the ratio and preview type
                // travel in the intent.
                BatchEditActivity.sharedBitmap = scaledBitmap

                val previewIntent =
                    Intent(activity, PanoramaPreviewActivity::class.java)
                        .putExtra("ratio", activity.currentRatio)
                        .putExtra("PREVIEW_TYPE", "BATCH_EDIT")
                activity.startActivity(previewIntent)

            }


            3 -> {
                activity.isFirstLaunch = true
                activity.showProgressDialog(activity)
                activity.mainFunctionAdapter!!.selectFunction(-1)
                activity.showPanel(null)
                activity.clearStickerSelection()
                val panelE = activity.binding.panelE
                // Snapshots panelE at its current size, so createBitmap throws
                // IllegalArgumentException if its width or height is still zero.
                val bitmap = Bitmap.createBitmap(
                    panelE.getWidth(),
                    panelE.getHeight(),
                    Bitmap.Config.ARGB_8888
                )
                val canvas2 = Canvas(bitmap)
                panelE.draw(canvas2)
                activity.binding.panelBottom.setVisibility(View.VISIBLE)
                Glide.with(activity).load(bitmap)
                    .into(activity.binding.imageView)
                // The follow-up BatchEditRunnable kind 0 runs 100 ms later on the main thread,
                // after this click has returned.
                Handler(Looper.getMainLooper()).postDelayed(
                    BatchEditRunnable(activity, 0),
                    100L
                )
            }


            4 -> {
                // Resets the shadow effect: the function is deactivated and every shadow parameter
                // goes to 0, opacity included (0/100). invalidate then redraws the image view with
                // the cleared values.
                activity.mainFunctionAdapter?.deactivateFunction(FunctionId.SHADOW)

                val adjustRotateVal: Float = 0f
                val zoomView = activity.binding.ivMainImage

                zoomView.setShadowValue(adjustRotateVal)
                zoomView.setShadowAngle(adjustRotateVal)
                zoomView.setShadowDistance(adjustRotateVal)
                zoomView.setShadowOpacity(adjustRotateVal / 100)
                zoomView.invalidate()

                listOf(
                    activity.binding.labelG1 to activity.binding.seekBarZ0,
                    activity.binding.labelH1 to activity.binding.seekBarA1,
                    activity.binding.labelI1 to activity.binding.seekBarB1,
                    activity.binding.labelJ1 to activity.binding.seekBarC1
                ).forEach { (label, seekBar) ->
                    label.text = 0.toString()
                    seekBar.progress = 0
                }

            }

            // p1 is cast to Int unchecked, so null throws here.
            5 -> activity.selectedBatchImage(p1 as Int)
            6 -> {
                val pos = p1 as Int
                try {
                    // Out-of-range positions are ignored. An in-range one opens a confirmation
                    // carrying BatchEditAction kind 3, and any exception is only printed.
                    if (pos >= 0 && pos < activity.imagePaths.size) {
                        activity.showConfirmDialog(BatchEditAction(activity, pos, 3))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                activity.binding.listM0.setVisibility(View.GONE)
                activity.binding.listR0.setVisibility(View.VISIBLE)

                // Dp values use the system density and are truncated. At density 2.75 the 2 dp
                // stroke becomes 5 px, and 0 dp is always 0.
                val dpPx2 =
                    (0 * Resources.getSystem().displayMetrics.density).toInt()
                activity.binding.cardMaterial.strokeWidth = dpPx2

                val dpPx3 =
                    (2 * Resources.getSystem().displayMetrics.density).toInt()
                activity.binding.cardL1.strokeWidth = dpPx3
            }
        }
    }
}
