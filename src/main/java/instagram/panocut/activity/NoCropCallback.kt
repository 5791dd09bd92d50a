/*
 * Callback whose branch is chosen by the type number given at construction, serving several
 * NoCropActivity controls. Type 0 zeroes the zoom image view's shadow and its four label and seek
 * bar pairs. Type 1 records the end of analytics loading, and type 2 renders the canvas view into
 * a 1080-pixel-wide bitmap and opens the preview screen. Type 3 forwards to the back handler, and
 * any other type swaps the visible list and card strokes.
 */
package instagram.panocut.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import instagram.panocut.enums.FunctionId
import resource.AnalyticsEvent
import resource.AnalyticsEvent.ErrorResult
import resource.AnalyticsEvent.LoadSuccess
import resource.AnalyticsEvent.LoadingResult

class NoCropCallback(
    val activity: NoCropActivity,
    val type: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                p1 as View
                activity.functionAdapter?.deactivateFunction(FunctionId.SHADOW)
                val binding = activity.binding
                val shadow = 0f
                val imageView = binding.zoomImageView
                imageView.setShadowValue(shadow)
                imageView.setShadowAngle(shadow)
                imageView.setShadowDistance(shadow)
                imageView.setShadowOpacity(shadow / 100.0f)
                imageView.invalidate()
                // The labels and seek bars are reset as well, so the controls show the same zero
                // state as the image view.
                listOf(
                    binding.shadowValueText to binding.seekSeven,
                    binding.shadowAngleText to binding.seekEight,
                    binding.shadowDistanceText to binding.seekNine,
                    binding.shadowOpacityText to binding.seekTen
                ).forEach { (label, seek) ->
                    label.text = 0.toString()
                    seek.progress = 0
                }
                return Unit
            }

            1 -> {
                val status = p1 as AnalyticsEvent?
                when (status) {
                    is LoadSuccess -> {
                        // Success and error both end loading. LoadingResult and a null status
                        // leave loadCompleted as it was.
                        activity.loadCompleted = true
                    }

                    is ErrorResult -> {
                        activity.loadCompleted = true
                    }

                    is LoadingResult -> {}

                    else -> {}
                }

                return Unit
            }

            2 -> {
                p1 as View
                activity.functionAdapter!!.selectPosition(-1)
                activity.setActivePanel(null)
                activity.hideOptionPanels()

                val fp = activity.binding.canvasView

                val transparentWidth = activity.binding.canvasView.getWidth()
                val transparentHeight = activity.binding.canvasView.getHeight()

                // Measuring with EXACTLY at the current measured size, then laying out at the same
                // left and top, pins the view's bounds before it is drawn off screen.
                fp.measure(
                    View.MeasureSpec.makeMeasureSpec(fp.measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(fp.measuredHeight, View.MeasureSpec.EXACTLY)
                )
                fp.layout(
                    fp.left,
                    fp.top,
                    fp.left + fp.measuredWidth,
                    fp.top + fp.measuredHeight,
                )


                val actManager =
                    activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memInfo = ActivityManager.MemoryInfo()
                actManager.getMemoryInfo(memInfo)
                val availableRam = memInfo.availMem / (1024 * 1024)

                // Width is fixed at 1080 and height keeps the canvas aspect ratio using Int math.
                // For example, a 720x1280 canvas gives 1280 * 1080 / 720 = 1920. The canvas width
                // must be nonzero, or this division throws.
                val height = (transparentHeight * 1080 / transparentWidth)
                val width = 1080

                // In the 720x1280 example, both scaleX and scaleY are 1080 / 720 = 1.5, which maps
                // the view's size onto the bitmap.
                val scaleX: Float = (width.toFloat() / fp.width).toFloat()
                val scaleY: Float = (height.toFloat() / fp.height).toFloat()
                val translateX = 0
                val translateY = 0


                val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(resultBitmap)
                canvas.translate(translateX.toFloat(), translateY.toFloat())
                // CLEAR mode wipes every pixel, so any area the view does not paint stays
                // transparent in the ARGB_8888 result.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                canvas.scale(scaleX, scaleY)
                fp.draw(canvas)

                // The bitmap travels through this static field. The Intent only carries the ratio
                // and the NO_CROP preview type.
                NoCropActivity.sharedBitmap = resultBitmap

                activity.startActivity(
                    Intent(activity, PanoramaPreviewActivity::class.java)
                        .putExtra("ratio", activity.ratio)
                        .putExtra("PREVIEW_TYPE", "NO_CROP")
                )
                return Unit
            }

            3 -> {
                p1 as View
                activity.onBackClicked()
                return Unit
            }

            else -> {
                p1 as View

                activity.binding.listFive.visibility = View.GONE
                activity.binding.listTen.visibility = View.VISIBLE
                // This branch is reached by any type above 3. Widths are dp times the system
                // density, so with density 3 infoCard gets a 6 px stroke and colorCard always gets
                // 0.
                activity.binding.colorCard.strokeWidth = (0 * Resources.getSystem().displayMetrics.density).toInt()
                activity.binding.infoCard.strokeWidth = (2 * Resources.getSystem().displayMetrics.density).toInt()
            }
        }
        return Unit
    }
}
