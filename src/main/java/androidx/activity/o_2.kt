/*
 * Packs twenty-six small, unrelated jobs behind one Runnable. An o_2 holds two untyped operands, x
 * and y, and a selector, c. Its run method casts the operands to the types that the chosen branch
 * expects and then does that branch's job, so a caller must pass operands of exactly those types
 * or the casts throw ClassCastException. Some branches hand work between threads: they run a task
 * and then release, complete a future, count down a latch, or change shared state inside
 * synchronized blocks. Other branches update UI, such as date-field error text, collage padding
 * and selection, and navigation after a grid crop.
 */
package androidx.activity

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.strictmode.Violation

import helpers.ContentCaptureUtils

import loading.ImageLoaderHost

import app.graphic.ui.GraphicSearchFragment

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.e0_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState

import validation.DateRange
import validation.DateValidator

import values.ResolvedValue
import values.TaskHolder

import instagram.panocut.activity.GridCropActivity
import instagram.panocut.activity.GridPreviewActivity
import instagram.panocut.activity.GridResultActivity
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.adapter.SaveImageTask
import instagram.panocut.collage.activities.Edit1Activity
import instagram.garneno.collage.collageclasses.view.CollageView
import instagram.garneno.cropmodule.CropLayout
import instagram.panocut.model.ContentData
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils

import app.clip.ImageWrapperView

import selection.ItemSelectionHandler

import j6.EventFactory

import providers.ListProvider
import providers.SingleProvider

import app.puzzle.view.PuzzlePieceView

import provision.ProviderCallback
import provision.ProviderValue

import app.installation.BreadcrumbLog

import preferences.PerfPreferences

import de.TemplateItem

import holders.FutureHolder

import executors.PriorityThreadFactory
import executors.TaskFuture

import keyvalue.EntryWriter
import keyvalue.KeyValueStore

import queue.PendingWrite

import dispatching.DispatchTarget

import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Each field is final, so one instance always runs the same branch with the same operands; the
 * same x and y can mean opposite roles in different branches, as in branches 1 and 3.
 */
class o_2(
    @JvmField val x: Any?,
    @JvmField val c: Int,
    @JvmField val y: Any?
) : Runnable {
    override fun run() {
        // Codes 0 through 24 each pick one branch, and any other value of c falls through to the
        // preferences branch at the end.
        when (c) {
            0 -> {
                val callbackState = y as x_2
                val index = p_2.W
                val host = x as p_2
                host.c.a(h_2(callbackState, host))
            }

            // The finally block makes locker.a() run even when the task throws, so whatever a()
            // releases is not left held by a failed task.
            1 -> {
                val taskRunnable = y as Runnable
                val locker = x as androidx.appcompat.app.o_2
                try {
                    taskRunnable.run()
                } finally {
                    locker.a()
                }
            }

            2 -> {
                ContentCaptureUtils.dispatchResponses(
                    x as androidx.compose.ui.contentcapture.d_2,
                    y as android.util.LongSparseArray<*>
                )
            }

            // Does the same work as branch 1 with the roles of x and y swapped: here x is the task
            // and y the locker.
            3 -> {
                val taskRunnable = x as Runnable
                val locker = y as androidx.appcompat.app.o_2
                try {
                    taskRunnable.run()
                } finally {
                    locker.a()
                }
            }

            // Any Exception thrown while building or sending the event is swallowed, so the latch
            // is always counted down afterwards and a thread waiting on it is released even when
            // sending fails.
            4 -> {
                val loader = x as ImageLoaderHost
                try {
                    val imageEvent = loader.source.x as EventFactory
                    val eventData = imageEvent.forPriority(Priority.HIGHEST)
                    j6.p_2.a().d.a(eventData, 1)
                } catch (foundError: Exception) {
                    // ignored
                }
                (y as java.util.concurrent.CountDownLatch).countDown()
            }

            // The TaskHolder is resolved at once, on the thread running this Runnable, and the
            // result is passed on with the FOREGROUND_BACKGROUND process state.
            5 -> {
                val tracer = AppStartTrace.Y
                val startTrace = x as AppStartTrace
                val resolved = (y as TaskHolder).resolve() as ResolvedValue
                startTrace.x.c(
                    resolved,
                    ApplicationProcessState.FOREGROUND_BACKGROUND
                )
            }

            6 -> {
                val searchFragment = x as GraphicSearchFragment
                val item = y as ContentData
                // This needs startListener to be set on the fragment; if it is null, the !! throws
                // before any download starts.
                val downloader = searchFragment.startListener!!
                downloader.download(item)
            }

            // Builds a three-line error for the date field: a format message, the rejected text,
            // and a sample date taken from the current time and formatted with field.y.
            7 -> {
                val field = x as com.google.android.material.datepicker.h_2
                val pickerLayout = field.c
                val context = pickerLayout.context
                val invalidFormat = context.getString(2131952048)
                // Every space is replaced with a non-breaking space (U+00A0), so the rejected text
                // and the sample date are never split across lines inside the error message.
                val invalidDate = String.format(
                    context.getString(2131952050),
                    (y as String).replace(' ', '\u00a0')
                )
                val sampleFormat = context.getString(2131952049)
                val dateSample = String.format(
                    sampleFormat,
                    field.y.format(Date(e0_2.f().timeInMillis))
                        .replace(' ', '\u00a0')
                )
                pickerLayout.error = "$invalidFormat\n$invalidDate\n$dateSample"
                // a() is called only after the error text has been set on the layout.
                field.a()
            }

            8 -> {
                val dateConstraint = x as DateValidator
                val constraint = y as DateRange
                dateConstraint.validate(constraint.start, constraint.end)
            }

            // Logs the violation with the given penalty text and then rethrows it, so the thread
            // that runs this Runnable stops with the violation as its exception.
            9 -> {
                val policyPenalty = x as String
                val policyViolation = y as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $policyPenalty", policyViolation)
                throw policyViolation
            }

            // Clears the count text and sets a drawable from a fixed resource id on the holder's
            // image view, using the adapter's context as a GridResultActivity; the cast fails if
            // that context is some other activity.
            10 -> {
                val sid = x as SaveImageTask
                val savedAdapter = y as MultiTypeAdapter
                val vh = sid.holder
                val shareButton = vh.binding.countView as TextView
                shareButton.text = ""

                val failedTask = vh.binding.imageView as ImageView
                val failure =
                    (savedAdapter.context as GridResultActivity).getDrawable(2131231293)
                failedTask.setImageDrawable(failure)
            }

            11 -> {
                val index = Edit1Activity.DEFAULT_POSITION
                val dec = x as TemplateItem
                val result = y as Edit1Activity
                // Padding is applied only for editable templates: padding updates are allowed
                // first, both views are asked to lay out again, and then half the default padding
                // is set, for example a defaultPadding of 20 gives 10f.
                if (dec.isEditable) {
                    val paddedView = result.binding.collageView
                    paddedView.allowPaddingUpdate = true
                    paddedView.requestLayout()
                    val paddedCollage = paddedView.collageView
                    paddedCollage.requestLayout()

                    val padding = result.defaultPadding * 0.5f
                    result.binding.collageView.setAllpadding(padding)
                }
                // Padding updates are switched off again before the margin is set, so the margin
                // change below cannot also change the padding. The margin is half of
                // defaultMargin, for example 16 gives 8f.
                val noPadView = result.binding.collageView
                noPadView.allowPaddingUpdate = false
                noPadView.requestLayout()
                val noPadCollage = noPadView.collageView
                noPadCollage.requestLayout()

                val gap = result.defaultMargin * 0.5f
                result.binding.collageView.setAllMargin(gap)
                // The corner rounding is lastSelectedIndex divided by 200, so an index of 100
                // gives 0.5f; templates that are not selectable always get 0f.
                if (dec.isSelectable) {
                    val rounded = result.lastSelectedIndex / 200f
                    result.binding.collageView.layoutRound = rounded
                } else {
                    result.binding.collageView.layoutRound = 0f
                }

                // The frame is sized to the collage view's current measured size, and the same
                // height and width are stored as both the preview and the screen size in
                // AppConfig.
                result.binding.collageFrame.layoutParams.height =
                    result.binding.collageView.height
                result.binding.collageFrame.layoutParams.width = result.binding.collageView.width
                val gridData = AppConfig.recentItems
                AppConfig.previewHeight = result.binding.collageView.height
                AppConfig.previewWidth = result.binding.collageView.width
                AppConfig.screenHeight = result.binding.collageView.height
                AppConfig.screenWidth = result.binding.collageView.width
            }

            12 -> {
                val index = Edit1Activity.DEFAULT_POSITION
                val panel = x as Edit1Activity
                // The shadow line is shown only when a non-null View was passed as y; a null y
                // hides it with GONE, which also frees its layout space.
                val textView = panel.binding.shadowLine
                val pad = y as View?
                textView.setVisibility(if (pad == null) View.GONE else View.VISIBLE)
            }

            13 -> (x as ItemSelectionHandler).onTypefaceRetrieved(
                y as android.graphics.Typeface
            )

            14 -> {
                val index = CollageView.DEFAULT_VALUE
                val collage = y as CollageView
                val piece = x as ImageWrapperView
                // A drag is taken up only when no view is selected yet, so a second piece arriving
                // while one is held is ignored.
                if (collage.selectedView == null) {
                    collage.selectedView = piece
                    // The held piece is drawn at half opacity and added to the collage. Each hint
                    // placeholder is then marked to be avoided and invalidated, so it redraws in
                    // that state.
                    piece.setAlpha(0.5f)
                    collage.addView(collage.selectedView)
                    val layout = collage.layoutModel!!
                    val placeholders = layout.hintGroups as java.util.ArrayList<PuzzlePieceView>
                    val drawable = placeholders.iterator()
                    while (drawable.hasNext()) {
                        val item = drawable.next()
                        item.setIsAvoid(true)
                        item.invalidate()
                    }
                }
            }

            15 -> {
                val provider = x as SingleProvider
                val value = y as ProviderValue
                // The value may be provided only once: any value other than the EMPTY marker makes
                // a second call throw before the lock is taken.
                if (provider.value !== SingleProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val callback: ProviderCallback?
                synchronized(provider) {
                    callback = provider.callback
                    provider.callback = null
                    provider.value = value
                }
                callback!!.onProvided(value)
            }

            16 -> {
                val listProvider = x as ListProvider
                val providerValue = y as ProviderValue
                // If the list has not been resolved yet, the value waits in pending; afterwards
                // its get() result is added straight into the resolved list.
                synchronized(listProvider) {
                    if (listProvider.resolved == null) {
                        listProvider.pending.add(providerValue)
                    } else {
                        listProvider.resolved!!.add(providerValue.get())
                    }
                }
            }

            17 -> {
                val index = JobInfoSchedulerService.c
                val service = x as JobInfoSchedulerService
                val parameters = y as JobParameters
                // Passing false to jobFinished reports the job as done and asks JobScheduler not
                // to reschedule it.
                service.jobFinished(parameters, false)
            }

            18 -> {
                val submission = x as PriorityThreadFactory
                // The priority and the optional StrictMode policy apply to the current thread and
                // are set before work.run(), so the work runs under them; a null policy leaves the
                // thread's current policy in place.
                android.os.Process.setThreadPriority(submission.threadPriority)
                val policy = submission.threadPolicy
                policy?.let { android.os.StrictMode.setThreadPolicy(it) }
                val work = y as Runnable
                work.run()
            }

            19 -> {
                val callable = x as Callable<*>
                val holder = y as FutureHolder
                val completion = holder.future as TaskFuture
                // The call's return value, or any Exception it throws, completes the future.
                // Throwables that are not Exceptions, such as Errors, are not caught here and
                // propagate.
                try {
                    completion.setResult(callable.call())
                } catch (runFailure: Exception) {
                    completion.setFailure(runFailure)
                }
            }

            20 -> {
                val index = CropLayout.DEFAULT_STATE
                val layout = x as CropLayout
                val bitmap = y as Bitmap
                // Each registered listener dismisses its progress dialog and stores the cropped
                // bitmap in the shared static field. Because of that, the bitmap compressed below
                // is the one that was just passed in as y.
                val iterator = layout.listeners.iterator()
                while (iterator.hasNext()) {
                    val callbackHolder = iterator.next()
                    val sharedBitmap =
                        GridCropActivity.sharedBitmap
                    val gridActivity = callbackHolder.activity
                    gridActivity.dismissProgressDialog()
                    GridCropActivity.sharedBitmap = bitmap
                    // While cropping, the app moves to the preview screen, which reads the shared
                    // bitmap. Otherwise the bitmap is first saved to a file and the result screen
                    // is opened with that file's URI.
                    if (gridActivity.isCropping) {
                        val intent = Intent(
                            gridActivity.activity,
                            GridPreviewActivity::class.java
                        )
                        gridActivity.startActivity(intent)
                    } else {
                        val intent2 = Intent(
                            gridActivity.activity,
                            GridResultActivity::class.java
                        )
                        val filePath = AppUtils.createGarneNoImagePath(
                            gridActivity.applicationContext
                        )
                        val file = java.io.File(filePath)
                        val outputUri = android.net.Uri.fromFile(file)
                        if (outputUri != null) {
                            val destination = gridActivity.activity.contentResolver
                                .openOutputStream(outputUri)
                            if (destination != null) {
                                val gridBitmap =
                                    GridCropActivity.sharedBitmap
                                // The JPEG is written at quality 100 to the new GarneNo path. The
                                // extras then pass that file's URI together with the current
                                // AppConfig grid state.
                                gridBitmap?.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    destination
                                )
                                // The stream is closed right after compress; if compress throws,
                                // the close call is skipped.
                                destination.close()
                            }
                        }
                        // The row count comes from the listener's activity, while the count,
                        // pattern list, alpha, pattern drawable and color all come from global
                        // AppConfig state.
                        intent2.putExtra("NO_OF_ROWS", gridActivity.currentRows)
                        intent2.putExtra("GRID_CROP_URI", outputUri.toString())
                        intent2.putExtra("GRID_COUNT", AppConfig.recentItems.size)
                        intent2.putExtra("PATTERN_DATA_LIST", AppConfig.selectedItems)
                        intent2.putExtra("GRID_ALPHA", AppConfig.defaultAlpha)
                        intent2.putExtra("SELECTED_PATTERN_GRID", AppConfig.defaultDrawableRes)
                        intent2.putExtra("SELECTED_COLOR_GRID", AppConfig.defaultColorHex)
                        gridActivity.startActivity(intent2)
                    }
                }
            }

            21 -> (x as com.google.firebase.crashlytics.internal.common.a_2).c(
                y as String,
                false
            )

            22 -> {
                val breadcrumbLog = x as BreadcrumbLog
                val walEntries = y as java.util.HashMap<*, *>
                val writeHandler = breadcrumbLog.writeHandler
                val storageLock =
                    writeHandler.storage.storageLock as androidx.room.o_2
                // The whole map of entries is merged into the store while the lock is held, and
                // the AtomicMarkableReference mark is set to true with the same reference, which
                // flags the store as changed.
                synchronized(storageLock) {
                    val snapshot = storageLock.x
                    val storageState =
                        (snapshot as AtomicMarkableReference<*>).reference as KeyValueStore
                    storageState.updateAll(walEntries)
                    val holder = storageLock.x
                    val marker = holder as AtomicMarkableReference<KeyValueStore>
                    marker.set(marker.reference, true)
                }
                // g() is called after the synchronized block ends, so it runs without holding the
                // storage lock.
                storageLock.g()
            }

            23 -> {
                val queueTask = x as PendingWrite
                val wrapper = queueTask.writer as EntryWriter
                val xrefEntries = y as List<*>
                // The key is cast to String and passed with the list, unchanged, to the writer.
                wrapper.writeEntries(queueTask.key as String, xrefEntries)
            }

            24 -> {
                val continuation = x as kotlinx.coroutines.k_2<*>
                continuation.B(y as DispatchTarget)
            }

            else -> {
                // The preferences are opened only if they are not set yet and a Context was
                // supplied, so repeated runs keep the first instance and a null Context leaves the
                // field null.
                val preference = x as PerfPreferences
                val context = y as Context?
                val sharedPref = preference.sharedPreferences
                if (sharedPref == null && context != null) {
                    preference.sharedPreferences = context.getSharedPreferences(
                        "FirebasePerfSharedPrefs",
                        Context.MODE_PRIVATE
                    )
                }
            }
        }
    }
}
