/*
 * Handles clicks on the panorama preview screen by action code: flipping scroll direction, picking
 * a 15–30 second duration, or, when billing is active, building an FFmpeg command that slides the
 * scaled panorama across a white canvas and running it in the background. Duration, size and speed
 * values are written into s_2 fields, and the export reads them back to fill the command.
 * ResultHandler with code 4 is set on Config and also passed to the command runner. Users without
 * active billing go to the premium screen instead.
 */
package instagram.panocut.activity

import android.os.AsyncTask
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.Level
import com.arthenica.mobileffmpeg.Signal
import com.google.android.gms.internal.play_billing.s_2

import instagram.panocut.R
import instagram.garneno.base.MyApplication
import instagram.panocut.enums.VideoDuration
import instagram.panocut.utils.ScrollSpeeds

import java.util.Locale

class PanoramaVideoPreviewClickListener(
    private val activity: PanoramaVideoPreviewActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                0 -> dialogController.perform()

                1 -> {
                    // Flipping isReversed swaps the flip icon and the scroll direction, then
                    // restarts the preview in the new direction.
                    isReversed = !isReversed
                    if (isReversed) {
                        (binding.M as ImageView).setImageResource(R.drawable.btn_flip_left)
                    } else {
                        (binding.M as ImageView).setImageResource(R.drawable.btn_flip_right)
                    }
                    scrollDirection = if (isReversed) {
                        PanoramaVideoPreviewActivity.ScrollDirection.LEFT
                    } else {
                        PanoramaVideoPreviewActivity.ScrollDirection.RIGHT
                    }
                    restartPreview()
                }

                2 -> showPreview()

                3 -> {
                    // Each duration button sets the seconds, restarts the preview and marks
                    // selector slot 2–5. It then stores the duration value and the speed taken
                    // from the matching ScrollSpeeds table at durationIndex, as durationIndex
                    // stands after selectDuration.
                    durationSeconds = 15
                    restartPreview()
                    selectDuration(2)
                    s_2.a = VideoDuration.DURATION_15.value
                    s_2.e = ScrollSpeeds.speeds15[durationIndex]
                }

                4 -> {
                    durationSeconds = 20
                    restartPreview()
                    selectDuration(3)
                    s_2.a = VideoDuration.DURATION_20.value
                    s_2.e = ScrollSpeeds.speeds20[durationIndex]
                }

                5 -> {
                    durationSeconds = 25
                    restartPreview()
                    selectDuration(4)
                    s_2.a = VideoDuration.DURATION_25.value
                    s_2.e = ScrollSpeeds.speeds25[durationIndex]
                }

                6 -> {
                    durationSeconds = 30
                    restartPreview()
                    selectDuration(5)
                    s_2.a = VideoDuration.DURATION_30.value
                    s_2.e = ScrollSpeeds.speeds30[durationIndex]
                }

                else -> {
                    if (MyApplication.isBillingActive()) {
                        animator?.cancel()
                        animator = null
                        (binding.K as AppCompatImageView).visibility = View.VISIBLE
                        (binding.x as TextView).isEnabled = false
                        activeTask = null
                        Config.c = c5.e_2()
                        progressDialog!!.show()
                        Config.b = ResultHandler(this, 4)
                        val srcPath = sourcePath ?: return
                        Config.ignoreSignal(Signal.SIGXCPU)
                        Config.setLogLevel(Level.AV_LOG_DEBUG)
                        outputPath = resolveOutputPath()
                        outputPath = resolveOutputPath()

                        // ratio is the inverse of aspectRatioFloat. Locale.ENGLISH keeps a dot as
                        // the decimal separator, so the strings parse back with toFloat and
                        // compare against "1.50".
                        val ratio = 1.0 / aspectRatioFloat.toDouble()
                        val locale = Locale.ENGLISH
                        val ratioStr = String.format(locale, "%.8f", ratio)
                        val dstRatioStr = String.format(
                            locale, "%.8f",
                            aspectRatioFloat.toFloat()
                        )

                        val outH: Int
                        val outW: Int
                        // Landscape fixes the height at 1080. An aspectRatioFloat of 0.5 gives a
                        // ratio of 2.0 and an outW of 2160, and a ratio that rounds to 1.50 gives
                        // exactly 1620. Otherwise the width is 1080: an aspectRatioFloat of 2.0
                        // gives an outH of 2160.
                        if (ratio >= 1.0) {
                            val roundedRatio = String.format(locale, "%.2f", ratio)
                            outW = if (roundedRatio == "1.50") {
                                1620
                            } else {
                                (1080 * ratioStr.toFloat()).toInt()
                            }
                            outH = 1080
                        } else {
                            outW = 1080
                            outH = (1080 * dstRatioStr.toFloat()).toInt()
                        }

                        s_2.c = outW
                        s_2.b = outH
                        // s_2.d is outW times durationIndex, for example 2160 × 3 = 6480, and
                        // serves below as the scaled overlay width.
                        s_2.d = outW * durationIndex

                        val width = s_2.c
                        val height = s_2.b
                        val duration = s_2.a
                        val scaledWidth = s_2.d
                        val speed = s_2.e

                        // Both commands draw a white canvas of width×height at 60 fps for the
                        // given duration and overlay the scaled source. In reverse, the overlay
                        // starts at width − scaledWidth and moves right by t·scaledWidth·speed;
                        // going forward, it starts at 0 and moves left. eof_action=endall ends the
                        // output when the overlay input ends.
                        val filterCmd = if (isReversed) {
                            """
        -f lavfi -i color=c=white@0.9:s=${width}x${height}:d=$duration:r=60 
        -i "$srcPath" 
        -filter_complex "[1:v]scale=$scaledWidth:$height,setpts=if(eq(N\,0)\,0\,1+1/0.01/TB),fps=30[fg]; 
        [0:v][fg]overlay=x= ${width - scaledWidth}+ t*$scaledWidth*$speed:eof_action=endall [v]" 
        -map "[v]" 
        -b:v 30M 
        "${outputPath!!}" 
        """.trimIndent().replace("\n", " ")
                        } else {
                            "-f lavfi -i color=c=white@0.9:s=${width}x${height}:d=$duration:r=60 -i \"$srcPath\"  -filter_complex \"[1:v]scale=$scaledWidth:$height,setpts=if(eq(N\\,0)\\,0\\,1+1/0.01/TB),fps=30[fg]; [0:v][fg]overlay=x=-'t*$scaledWidth*$speed':eof_action=endall [v]\" -map \"[v]\" -b:v 30M ${outputPath!!}"
                        }

                        // incrementAndGet supplies a new number for each run. THREAD_POOL_EXECUTOR
                        // lets the command run alongside other AsyncTasks instead of waiting on
                        // the serial executor.
                        val ffc = c5.a_2(
                            c5.c_2.a.incrementAndGet(), filterCmd, ResultHandler(this, 4)
                        )
                        ffc.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    } else {
                        openPremiumScreen()
                    }
                }
            }
        }
    }
}
