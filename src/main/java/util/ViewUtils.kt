/*
 * Static helpers live in the companion object, and the abstract and open members are callbacks for
 * subclasses, which nothing here calls. The class-loader helpers find or start a GmsDynamite
 * thread, then cache that thread and its context loader in shared mutable statics. Other helpers
 * merge cached and network HTTP headers, parse status lines, and draw a ConstraintLayout onto
 * large bitmaps sized by free memory. The rest clamp values, adjust StrictMode, or push parent
 * elevation to a drawable.
 */
package util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Looper
import android.os.StrictMode
import android.util.DisplayMetrics
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.z_2
import androidx.compose.ui.geometry.Offset
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.privacysandbox.ads.adservices.java.internal.a_2

import app.gallery.support.CropImageKt
import app.sequence.SequenceCoroutine
import databinding.FragmentGraphicBinding
import capture.CaptureTask
import coroutines.SuspendBlock
import crop.CropData
import instagram.garneno.base.MyApplication
import logging.Logger
import math.MathUtils
import shape.AlternateStrategy
import shape.DefaultStrategy
import shape.ElevationDrawable
import webview.WebViewLoader

import com.google.android.gms.internal.ads.so
import com.google.android.gms.internal.play_billing.s_2
import com.oblavel.cropper.state.CropState

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.net.ProtocolException
import java.util.concurrent.Callable

import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.o_2

abstract class ViewUtils {
    companion object {
        /**
         * Cached result; while it is null, every call retries reading the loader.
         */
        @JvmField
        var internalContextThreadMain: ClassLoader? = null

        @JvmField
        var dynamiteThread: Thread? = null

        /**
         * Holds the companion's lock. It reuses dynamiteThread when that is set and reads the
         * thread's contextClassLoader under the thread's own monitor. A thread created by
         * findOrStartDynamiteThread has that loader cleared, so the result can be null. A null
         * result makes later calls read again, but once a thread is stored they do not repeat the
         * thread search.
         */
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            if (internalContextThreadMain == null) {
                var internalContextThread = dynamiteThread
                var loader: ClassLoader? = null
                if (internalContextThread == null) {
                    val threadGroup = Looper.getMainLooper().thread.threadGroup
                    if (threadGroup != null) {
                        // Locks the Void class object, a process-wide monitor, so the search is
                        // also serialized with any other code that locks that object.
                        synchronized(Void::class.java) {
                            internalContextThread = findOrStartDynamiteThread(threadGroup)
                        }
                    }

                    // Stored even when null, so a failed search runs again on the next call.
                    dynamiteThread = internalContextThread
                }
                internalContextThread?.let {
                    synchronized(it) {
                        try {
                            loader = it.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message
                            )
                        }
                    }
                }
                internalContextThreadMain = loader
            }
            return internalContextThreadMain
        }

        /**
         * Finds a group named dynamiteLoader among the groups enumerate reaches from tg, nested
         * ones included, and creates it under tg if it is absent. It returns an existing
         * GmsDynamite thread from that group. Only if none exists is a DynamiteThread created and
         * started. Failures while searching or constructing return null, but a failure while
         * starting still returns the unstarted thread.
         */
        private fun findOrStartDynamiteThread(tg: ThreadGroup): Thread? {
            val dynamiteThreadGroup = try {
                val activeGroupCount = tg.activeGroupCount()
                val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                tg.enumerate(groups)
                var foundGroup: ThreadGroup? = null
                for (j in 0 until activeGroupCount) {
                    if ("dynamiteLoader" == groups[j]!!.name) {
                        foundGroup = groups[j]
                        break
                    }
                }
                val group = foundGroup ?: ThreadGroup(tg, "dynamiteLoader")
                val activeCount = group.activeCount()
                val threadsHigher = arrayOfNulls<Thread>(activeCount)
                group.enumerate(threadsHigher)
                for (i in 0 until activeCount) {
                    val thread = threadsHigher[i]!!
                    if ("GmsDynamite" == thread.name) {
                        return thread
                    }
                }
                group
            } catch (e: SecurityException) {
                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                return null
            }
            val thread = try {
                DynamiteThread(dynamiteThreadGroup, "GmsDynamite")
            } catch (e: SecurityException) {
                Log.w(
                    "DynamiteLoaderV2CL",
                    "Failed to enumerate thread/threadgroup " + e.message
                )
                return null
            }
            try {
                // Cleared before start, which is why getDynamiteClassLoader can read null from a
                // thread made here.
                thread.contextClassLoader = null
                thread.start()
            } catch (e: SecurityException) {
                Log.w(
                    "DynamiteLoaderV2CL",
                    "Failed to enumerate thread/threadgroup " + e.message
                )
            }
            return thread
        }

        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun snapshotCropState(state: CropState): CropData {
            // Reads the crop state at call time, taking the pan from the two animatable values
            // converted to Float. The suppression permits access to CropState members that Kotlin
            // visibility would otherwise reject.
            return CropData(
                zoom = state.zoom,
                pan = Offset(
                    state.animatablePanX.value.toFloat(), state.animatablePanY.value.toFloat()
                ),
                rotation = state.rotation,
                overlayRect = state.overlayRect,
                imageRect = state.cropRect
            )
        }

        /**
         * A saved entry passes when it is Content-Length, Content-Encoding or Content-Type, when
         * it is hop-by-hop, or when network has no header of that name (the lookup ignores case).
         * A network entry passes only when it is end-to-end and not one of those three. Example:
         * saved Cache-Control max-age=60 and Content-Type text/html, with network Cache-Control
         * max-age=120 and Content-Type text/plain, selects Content-Type text/html from saved, then
         * Cache-Control max-age=120 from network.
         */
        @JvmStatic
        fun mergeHeaders(saved: Headers, network: Headers): Headers {
            val headers = o_2(0)

            for (i in 0 until saved.size) {
                val fieldName = saved.name(i)
                val value = saved.value(i)
                // Example: a saved Warning starting with 110 is skipped, while one starting with
                // 214 survives only if network has no Warning.
                if ("Warning".equals(fieldName, ignoreCase = true) && value.startsWith("1")) {
                    continue  // Drop 100-level freshness warnings.
                }
                if ("Content-Length".equals(fieldName, ignoreCase = true) || "Content-Encoding".equals(
                        fieldName, ignoreCase = true
                    ) || "Content-Type".equals(fieldName, ignoreCase = true) || !isEndToEndHeader(
                        fieldName
                    ) || network[fieldName] == null
                ) {
                    headers.c(fieldName, value)
                }
            }

            for (i in 0 until network.size) {
                val fieldName = network.name(i)
                if (!"Content-Length".equals(fieldName, ignoreCase = true) && !"Content-Encoding".equals(
                        fieldName, ignoreCase = true
                    ) && !"Content-Type".equals(
                        fieldName, ignoreCase = true
                    ) && isEndToEndHeader(fieldName)
                ) {
                    headers.c(fieldName, network.value(i))
                }
            }
            return headers.d()
        }

        /**
         * Returns false for the eight hop-by-hop names listed, compared ignoring case, and true
         * for every other name, so custom headers count as end-to-end.
         */
        @JvmStatic
        fun isEndToEndHeader(name: String) =
            !("Connection".equals(name, ignoreCase = true) || "Keep-Alive".equals(
                name, ignoreCase = true
            ) || "Proxy-Authenticate".equals(
                name, ignoreCase = true
            ) || "Proxy-Authorization".equals(
                name, ignoreCase = true
            ) || "TE".equals(name, ignoreCase = true) || "Trailers".equals(
                name, ignoreCase = true
            ) || "Transfer-Encoding".equals(
                name, ignoreCase = true
            ) || "Upgrade".equals(name, ignoreCase = true))

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Loads the class through the WebView class loader without initializing it, then invokes
         * its static no-argument method with a null receiver. A result that is null or not an
         * InvocationHandler fails the cast.
         */
        fun getWebViewInvocationHandler(): InvocationHandler {
            return Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                WebViewLoader.getWebViewClassLoader()
            )
                .getDeclaredMethod("createWebViewProviderFactory")
                .invoke(null) as InvocationHandler
        }

        /**
         * The same coroutine fills both trailing arguments of a_2.a, and the returned value
         * becomes its continuation before the coroutine is handed back.
         */
        @JvmStatic
        fun createCoroutine(block: SuspendBlock): SequenceCoroutine<Unit> {
            val coroutine = SequenceCoroutine<Unit>()
            coroutine.continuation = kotlin.coroutines.intrinsics.a_2.a(block, coroutine, coroutine)
            return coroutine
        }

        /**
         * Bit 0x02 needs elements 0, 5 and 10 equal to 1 and elements 1, 2, 4, 6, 8 and 9 equal to
         * 0. Bit 0x01 needs elements 12 to 14 equal to 0 and element 15 equal to 1. Elements 3, 7
         * and 11 are ignored, arrays shorter than 16 give 0, and a 4x4 identity gives 0x03.
         */
        @JvmStatic
        fun identityFlags(matrix: FloatArray): Int {
            var flags = 0
            if (matrix.size >= 16) {
                val isIdentity =
                    matrix[0] == 1f && matrix[1] == 0f && matrix[2] == 0f && matrix[4] == 0f &&
                            matrix[5] == 1f && matrix[6] == 0f && matrix[8] == 0f && matrix[9] == 0f &&
                            matrix[10] == 1f
                val isPerspective =
                    matrix[12] == 0f && matrix[13] == 0f && matrix[14] == 0f && matrix[15] == 1f
                if (isIdentity) {
                    flags = flags or 0x02
                }
                if (isPerspective) {
                    flags = flags or 0x01
                }
            }
            return flags
        }

        /**
         * The lower bound wins when min exceeds max, so clampFloat(3f, 5f, 2f) is 5f. NaN fails
         * both tests and comes back unchanged. clampInt follows the same order.
         */
        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Only mode 1 selects AlternateStrategy; every other value, not just 0, gives a new
         * DefaultStrategy.
         */
        @JvmStatic
        fun createStrategy(mode: Int): CropImageKt {
            return when (mode) {
                0 -> DefaultStrategy()
                1 -> AlternateStrategy()
                else -> DefaultStrategy()
            }
        }

        @JvmStatic
        fun checkNotNullEntry(name: String, value: Any?) {
            if (value == null) throw java.lang.NullPointerException(a_2.n("null value in entry: ", name.toString(), "=null"))
        }

        /**
         * With useCollageFactor, the bitmap is exactly width by height and the view is stretched
         * to fill it. Otherwise width and height only set the aspect ratio of a bitmap 4000 pixels
         * wide.
         */
        @JvmStatic
        fun captureLayoutBitmap(
            view: ConstraintLayout,
            width: Int,
            height: Int,
            useCollageFactor: Boolean
        ): Bitmap = with(view) {
            // Ensure the layout is measured and laid out
            if (this.width == 0 || this.height == 0) {
                // Runs only for a view without a size. It re-measures at the current measured size
                // and lays the view out at the origin before the scale factors divide by width and
                // height.
                this.measure(
                    View.MeasureSpec.makeMeasureSpec(this.measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(this.measuredHeight, View.MeasureSpec.EXACTLY)
                )
                this.layout(0, 0, this.measuredWidth, this.measuredHeight)
            }

            val bitmap: Bitmap
            if (useCollageFactor) {
                val scaleX = width / this.width.toFloat()
                val scaleY = height / this.height.toFloat()

                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                canvas.scale(scaleX, scaleY)
                this.draw(canvas)
            } else {
                val savefactor = 4000
                // Integer math: width 1080 and height 1350 give 1350 * 4000 / 1080 = 5000, so the
                // bitmap is 4000 by 5000. A width of 0 throws ArithmeticException, and height *
                // 4000 overflows Int once height passes about 536,000.
                val aspectRatio = height * savefactor / width
                val scaleX = savefactor / this.width.toFloat()
                val scaleY = aspectRatio / this.height.toFloat()

                bitmap = Bitmap.createBitmap(savefactor, aspectRatio, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                canvas.scale(scaleX, scaleY)
                this.draw(canvas)
            }

            return bitmap

        }

        /**
         * Draws the view at a base width of 4320 when more than 700 MB is free, otherwise 3240,
         * with the height following the given width and height. That bitmap is then rescaled to a
         * size derived from ratio. CaptureTask values ending in 0 and then 1 go to s_2.D with a
         * fresh scope, the first before measuring and the second before the final scaling.
         */
        @JvmStatic
        fun captureScaledBitmap(
            view: ConstraintLayout,
            width: Int,
            height: Int,
            ratio: String,
            context: Context
        ): Bitmap = with(view) {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // Integer division truncates, so anything under 701 MB takes the low-memory branches.
            val availableRAM = memoryInfo.availMem / (1024 * 1024) // Convert bytes to MB
            val scope = MathUtils.newScope()
            s_2.D(scope, CaptureTask(availableRAM, width, height, 0))

            measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
            )

            layout(left, top, left + measuredWidth, top + measuredHeight)
            val application = MyApplication.instance
            // Also requested whenever the application instance is missing or not in the
            // foreground, regardless of memory.
            if (availableRAM <= 700 || application == null || !application.isAppInForeground) {
                System.gc()
            }

            // Size of the shorter side of the final bitmap
            val targetSize = if (availableRAM > 700) {
                // Reached only above 700 MB, where context must be an Activity or the cast throws.
                // A display 720 pixels wide or less gives targetSize 3240, even though savefactor
                // stays 4320.
                val metrics = DisplayMetrics()
                (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
                if (metrics.widthPixels > 720) 4320 else 3240
            } else {
                3240
            }

            val savefactor = if (availableRAM > 700) 4320 else 3240
            // Example: at 4320 with width 1080 and height 1920, 1920 * 4320 / 1080 = 7680, so the
            // full bitmap is 4320 by 7680.
            val aspectRatio = height * savefactor / width


            // Create a bitmap with the original full resolution
            val originalBitmap = Bitmap.createBitmap(savefactor, aspectRatio, Bitmap.Config.ARGB_8888)

            val scaleX = savefactor / this.width.toFloat()
            val scaleY = aspectRatio / this.height.toFloat()

            // Draw the view onto the bitmap
            val canvas = Canvas(originalBitmap)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas.scale(scaleX, scaleY)
            draw(canvas)

            // Parse the aspect ratio
            val dimensions = ratio.split(":").map { it.toInt() }
            // ratio needs two integers around a colon, such as 16:9. Text with no colon throws
            // IndexOutOfBoundsException, non-numbers throw NumberFormatException, and any parts
            // after the second are ignored.
            val widthRatio = dimensions[0]
            val heightRatio = dimensions[1]

            // At or below 700 MB, targetSize becomes the longer side: 4:5 gives 2592 by 3240 and
            // 16:9 gives 3240 by 1822. A zero in the part used as divisor throws
            // ArithmeticException.
            val scaledDimensions = if (availableRAM <= 700)
            {
                if (widthRatio <= heightRatio) {
                    // Portrait ratio
                    val scaledWidth = (widthRatio * targetSize / heightRatio)
                    val scaledHeight = targetSize
                    Pair(scaledWidth, scaledHeight)
                } else {
                    val scaledWidth = targetSize
                    val scaledHeight = (heightRatio * targetSize / widthRatio)
                    Pair(scaledWidth, scaledHeight)
                }
            }
            else
            {
            // Above 700 MB, targetSize becomes the shorter side. At 4320, 16:9 gives 7680 by 4320
            // and 4:5 gives 4320 by 5400, while 1:1 lands here as 4320 by 4320.
            if (widthRatio >= heightRatio) {

                // Landscape ratio
                val scaledWidth = (widthRatio * targetSize / heightRatio)
                val scaledHeight = targetSize
                Pair(scaledWidth, scaledHeight)
            } else {
                // Portrait ratio
                val scaledWidth = targetSize
                val scaledHeight = (heightRatio * targetSize / widthRatio)
                Pair(scaledWidth, scaledHeight)
            }}
            s_2.D(scope, CaptureTask(availableRAM, scaledDimensions.first, scaledDimensions.second, 1))
            val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, scaledDimensions.first, scaledDimensions.second, true)
            return scaledBitmap
        }

        @JvmStatic
        fun setHorizontalPadding(view: android.widget.TextView, paddingHorizontalPx: Int) = with(view) {
            setPadding(
                paddingHorizontalPx,
                this.paddingTop,
                paddingHorizontalPx,
                this.paddingBottom
            )
        }

        /**
         * The relaxed policy is built from the current one, so its other rules stay in force, and
         * finally restores the saved policy even when call throws. Any Throwable, a null source
         * included, is logged and passed with a fixed tag to so.c(context).a, and the method then
         * returns null. Callers therefore cannot tell that null apart from a callable that returns
         * null.
         */
        @JvmStatic
        fun <R> runWithLaxStrictMode(context: Context, source: Callable<R>?): R? {
            return try {
                run {
                    val threadPolicy = StrictMode.getThreadPolicy()
                    try {
                        StrictMode.setThreadPolicy(
                            StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads()
                                .permitDiskWrites().build()
                        )
                        source!!.call()
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy)
                    }
                }
            } catch (throwable: Throwable) {
                Logger.error("Unexpected exception.", throwable)
                so.c(context).a("StrictModeUtil.runWithLaxStrictMode", throwable)
                null
            }
        }

        // Sums the elevation of all parent views and pushes it to the drawable when it changed.
        @JvmStatic
        fun runWithParentOffset(view: View, drawable: ElevationDrawable) {
            // Runs only when the overlay exists and is enabled, and the walk stops at the first
            // parent that is not a View. Example: parents at elevations 4 and 2 give 6, and update
            // runs only when that differs from the stored parentElevation.
            val overlay = drawable.drawableState.overlay
            if (overlay != null && overlay.isEnabled) {
                var elevation = 0f
                var parent = view.parent
                while (parent is View) {
                    elevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                val state = drawable.drawableState
                if (state.parentElevation != elevation) {
                    state.parentElevation = elevation
                    drawable.update()
                }
            }

        }

        /**
         * Accepts HTTP/1.0 or HTTP/1.1 with a space at index 8, or an ICY prefix read as HTTP_1_0.
         * A three-character code follows, then optionally a space and a message. Examples:
         * "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and OK, and "ICY 404" gives HTTP_1_0, 404 and an
         * empty message. "HTTP/1.1 200OK" and "HTTP/2 200" throw ProtocolException.
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun String.parseStatusLine(): z_2 {
            val codeStart: Int
            val protocol: Protocol
            if (this.startsWith("HTTP/1.")) {
                if (this.length < 9 || this[8] != ' ') {
                    throw java.net.ProtocolException("Unexpected status line: $this")
                }
                protocol = when (this[7]) {
                    '0' -> Protocol.HTTP_1_0
                    '1' -> Protocol.HTTP_1_1
                    else -> throw java.net.ProtocolException("Unexpected status line: $this")
                }
                codeStart = 9
            } else if (this.startsWith("ICY ")) {
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else {
                throw java.net.ProtocolException("Unexpected status line: $this")
            }

            if (this.length < codeStart + 3) {
                throw java.net.ProtocolException("Unexpected status line: $this")
            }

            val code: Int
            try {
                code = this.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw java.net.ProtocolException("Unexpected status line: $this")
            }

            var message = ""
            if (this.length > codeStart + 3) {
                if (this[codeStart + 3] != ' ') {
                    throw java.net.ProtocolException("Unexpected status line: $this")
                }
                message = this.substring(codeStart + 4)
            }

            return z_2(protocol, code, message)
        }

    }

    abstract fun clampLeft(child: View, left: Int): Int

    abstract fun clampTop(child: View, top: Int): Int

    /**
     * Both range methods default to 0; verticalRange gets no child, so it cannot differ per view.
     */
    open fun horizontalRange(child: View): Int = 0

    open fun verticalRange(): Int = 0

    abstract fun onError(throwable: Throwable)

    abstract fun onResult(binding: FragmentGraphicBinding)

    /**
     * No-op by default, so subclasses need not override it.
     */
    open fun onChildCaptured(child: View, pointerId: Int) {}

    abstract fun onStateChanged(state: Int)

    abstract fun onPositionChanged(child: View, left: Int, top: Int)

    abstract fun onReleased(child: View, xVelocity: Float, yVelocity: Float)

    abstract fun canCapture(child: View, pointerId: Int): Boolean
}
