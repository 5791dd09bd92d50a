/*
 * Runs one of many small jobs on whatever object it was built with, with the integer chosen at
 * construction deciding how that object is cast and what is done to it. A single class with a
 * switch serves many unrelated call sites, so each branch stands alone and shares no state with
 * the others. Besides plain delegation, the branches inflate view stubs, load emoji font metadata,
 * fit a drawable into a view, record billing products, show a snackbar and a contact dialog, and
 * flush a key map to storage. Any code not listed falls through to the last branch.
 */
package androidx.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Trace
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.k0_2
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.a0_2
import com.airbnb.lottie.u_2
import com.android.billingclient.api.ProductDetails
import com.google.android.material.R
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.textfield.TextInputLayout
import com.oblavel.commons.contactus.ContactUsActivity
import callbacks.ActionClickListener
import app.media.callbacks.ComponentDispatcher
import app.media.callbacks.DialogCancelListener
import app.media.callbacks.NoOpListener
import callbacks.SnackbarCallback
import app.contactus.ContactUsClickListener
import dialog.AlertBuilder
import emoji.EmojiFontLoader
import files.FileMapper
import app.graphic.ui.Action
import app.graphic.ui.ViewStubFragment
import instagram.panocut.adapter.MultiModeAdapter
import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.utils.AppConfig
import instagram.garneno.utils.SimpleVideoView
import instagram.panocut.utils.ZoomImageView
import instagram.panocut.utils.ZoomImageViewBatch
import dialogs.DialogBinding
import message.MessageBar
import metadata.MetadataReader
import numbers.NumberUtils
import queue.ActionQueue
import registry.Registry
import scheduling.Scheduler
import session.SessionWriter
import sheet.SettleTracker
import store.KeyDataStore
import store.KeyValueMap
import streams.StreamUtils
import app.ui.LazyStubFragment
import typeface.TypefaceHelper
import units.UnitUtils
import java.io.ByteArrayInputStream
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min

/**
 * Runnable whose work is selected by [c] and applied to [x].
 */
class k_2(@JvmField val x: Any?, @JvmField val c: Int) : Runnable {

    /**
     * Loads font metadata and reports the outcome to the loader's emojiCompat callback, reading
     * that callback under listenerLock each time. If no callback is set at the start, nothing is
     * fetched.
     */
    private fun a() {
        val loader = x as EmojiFontLoader
        synchronized(loader.listenerLock) {
            if (loader.emojiCompat == null) {
                return
            }
        }
        try {
            val fontResult = loader.fetchFonts()
            if (fontResult.resultCode == 2) {
                synchronized(loader.listenerLock) {}
            }
            // Any nonzero result code becomes an exception, so it is reported through onError by
            // the catch below rather than through onStateChanged.
            if (fontResult.resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. (" + fontResult.resultCode + ")")
            }
            // Each beginSection has a matching endSection in a finally block, so the trace stays
            // balanced even when opening the font or reading metadata throws.
            val metadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface: Typeface? = TypefaceHelper.createFromFonts(loader.context, arrayOf(fontResult), 0)
                val map: MappedByteBuffer? = FileMapper.mmap(loader.context, fontResult.fontUri)
                if (map == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    Registry(typeface, MetadataReader.read(map))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // Success and failure each report to the callback and then call cleanUp, so the loader
            // is cleaned up once on either path.
            synchronized(loader.listenerLock) {
                val callback = loader.emojiCompat
                callback?.onStateChanged(metadata)
            }
            loader.cleanUp()
        } catch (t: Throwable) {
            synchronized(loader.listenerLock) {
                val callback = loader.emojiCompat
                callback?.onError(t)
            }
            loader.cleanUp()
        }
    }

    /**
     * Each branch casts x to the type that code expects, so a wrong pairing of x and c fails with
     * a ClassCastException.
     */
    override fun run() {
        when (c) {
            0 -> {
                // This is the posted fallback from l_2.execute when no draw listener is registered
                // yet: the pending task runs once and is then cleared, so a later draw does not
                // run it again.
                val executor = x as l_2
                val task = executor.x
                if (task != null) {
                    task.run()
                    executor.x = null
                }
            }

            1 -> r_2.b(x as r_2)

            2 -> androidx.compose.material.ripple.l_2.a(x as androidx.compose.material.ripple.l_2)

            3 -> {
                val view = x as androidx.compose.ui.platform.n_2
                view.W0 = false
                // Q0 must still hold an event whose actionMasked is 10 (ACTION_HOVER_EXIT); any
                // other event is treated as an illegal state rather than forwarded to H.
                val lastMotionEvent = view.Q0!!
                if (lastMotionEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.H(lastMotionEvent)
            }

            4 -> {
                val view = x as androidx.compose.ui.platform.t_2
                // The work is wrapped in trace sections labelled measureAndLayout and
                // checkForSemanticsChanges, so the two steps show up separately in a system trace.
                // L is cleared only after both have finished.
                Trace.beginSection("measureAndLayout")
                try {
                    view.d.u(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    view.n()
                } finally {
                    Trace.endSection()
                }
                view.L = false
            }

            5 -> {
                val registry = x as k0_2
                val wasResumed: Int = registry.x
                val lifecycle = registry.I
                // ON_PAUSE is dispatched before ON_STOP is considered, so stop only follows a
                // pause. ON_STOP also needs c to be zero, and it then sets G.
                if (wasResumed == 0) {
                    registry.y = true
                    lifecycle.f(Lifecycle.Event.ON_PAUSE)
                }
                if (registry.c == 0 && registry.y) {
                    lifecycle.f(Lifecycle.Event.ON_STOP)
                    registry.G = true
                }
            }

            6 -> {
                val fragment = x as ViewStubFragment
                // loadPending is set even when there is no stub or it is already inflated.
                fragment.loadPending = true
                val stub = fragment.loadingStub
                if (stub != null && !fragment.stubInflated) {
                    val root = stub.inflate()
                    val b = fragment.stubBinding
                    // The values 0 and 8 are View.VISIBLE and View.GONE, so the progress bar shows
                    // while onViewInflated runs only if showProgress is set. It is hidden
                    // afterwards when a container exists.
                    val i = if (fragment.showProgress) 0 else 8
                    (b.progressBar as ProgressBar).visibility = i
                    fragment.onViewInflated(root!!)
                    val b2 = fragment.stubBinding
                    fragment.stubInflated = true
                    if ((b2.container as FrameLayout?) != null) {
                        (b2.progressBar as ProgressBar).visibility = 8
                    }
                }
            }

            7 -> a()

            8 -> StreamUtils.consume(x as ByteArrayInputStream)

            9 -> {
                val ls = x as u_2
                // The semaphore is held around the update. An interrupt while waiting skips the
                // update without failing.
                val loadLock: Semaphore = ls.q0
                val res = ls.S
                if (res != null) {
                    try {
                        loadLock.acquire()
                        res.update(ls.x.currentValue())
                    } catch (ignored: InterruptedException) {
                    } finally {
                        loadLock.release()
                    }
                }
            }

            10 -> (x as a0_2).c()

            11 -> {
                val editText: View = x as EditText
                editText.requestFocus()
                // The follow-up is posted rather than run inline, so it runs on a later pass of
                // the message loop, after requestFocus has returned.
                editText.post(androidx.core.view.w_2(editText, 1))
            }

            12 -> (x as com.google.android.material.textfield.c_2).t(true)

            13 -> {
                val editText = x as com.google.android.material.textfield.i
                // The popup state is read once and used both for t and to update m, so the two
                // always agree.
                val isPopupShowing = editText.h.isPopupShowing
                editText.t(isPopupShowing)
                editText.m = isPopupShowing
            }

            14 -> (x as TextInputLayout).G.requestLayout()

            15 -> (x as com.google.android.material.timepicker.e_2).m()

            16 -> (x as CarouselLayoutManager).A0()

            17 -> {
                val activity = x as MediaActivity
                // The snackbar is built only once per activity, and later runs do nothing while
                // one is stored.
                if (activity.snackbar == null) {
                    val primaryBinding = activity.mBinding
                    val main_stackFrame = primaryBinding.rootLayout as ConstraintLayout
                    val snackbar = MessageBar.make(
                        main_stackFrame,
                        activity.getString(2131952003),
                        0,
                    )
                    val messageView =
                        snackbar.view.getChildAt(0) as SnackbarContentLayout
                    messageView.getActionView()
                        .setTextColor(Color.YELLOW)
                    snackbar.setAction(
                        activity.getString(2131952010),
                        ActionClickListener(0),
                    )
                    val bVar = SnackbarCallback(activity)
                    if (snackbar.callbacks == null) {
                        snackbar.callbacks = ArrayList()
                    }
                    snackbar.callbacks.add(bVar)
                    // The action text gets fixed pixel padding of 32 horizontally and 16
                    // vertically, and an insets listener is attached to the snackbar view.
                    val actionView: View = snackbar.view
                    val textActionView =
                        actionView.findViewById<TextView>(R.id.snackbar_action)!!
                    textActionView.setPadding(32, 16, 32, 16)
                    ViewCompat.setOnApplyWindowInsetsListener(
                        actionView,
                        ComponentDispatcher(0),
                    )
                    // The snackbar is stored before showing. It is shown only if its manager
                    // callback is not already active, checked under the registry lock.
                    activity.snackbar = snackbar
                    val d2 = Registry.getInstance()
                    val c2 = snackbar.managerCallback
                    val isActive = synchronized(d2.lock) {
                        d2.isActive(c2)
                    }
                    if (!isActive) {
                        activity.snackbar!!.show()
                    }
                }
            }

            18 -> {
                // The adapter's selectedIndex is passed to the RecyclerView's k0.
                val adapter = x as MultiModeAdapter
                (adapter.recyclerView as RecyclerView).k0(adapter.selectedIndex)
            }

            19 -> (x as SimpleVideoView).let { synchronized(it) { it.prepareDataSource(it) } }

            20 -> {
                // The list is matched against two product ids. Unmatched entries are ignored, and
                // if an id repeats, the last entry wins.
                @Suppress("UNCHECKED_CAST")
                val list = x as List<ProductDetails>
                for (details in list) {
                    when (details.productId) {
                        "garneno_pro_offer" -> AppConfig.purchaseClient = details
                        "remove_ads" -> AppConfig.subscriptionClient = details
                    }
                }
            }

            21 -> {
                val dialog = x as Dialog
                dialog.dismiss()
            }

            22 -> {
                // Fits the drawable inside the view keeping aspect ratio, then centres it. For
                // example, with a 1000x500 view and a 400x400 drawable, scale = min(2.5, 1.25) =
                // 1.25, the image becomes 500x500, transX = (1000-500)/2 = 250 and transY = 0.
                val view = x as ZoomImageView
                val drawable = view.drawable
                if (drawable != null) {
                    val viewWidth = view.width.toFloat()
                    val viewHeight = view.height.toFloat()
                    val drawableWidth = drawable.intrinsicWidth.toFloat()
                    val drawableHeight = drawable.intrinsicHeight.toFloat()
                    val scale = min(viewWidth / drawableWidth, viewHeight / drawableHeight)
                    val transX = (viewWidth - drawableWidth * scale) / 2.0f
                    val transY = (viewHeight - drawableHeight * scale) / 2.0f
                    // postScale and postTranslate compose onto whatever bitmapMatrix already
                    // holds, so the result is a plain fit only when the matrix starts as identity.
                    // The result is copied to initialMatrix as the baseline.
                    view.bitmapMatrix.postScale(scale, scale)
                    view.bitmapMatrix.postTranslate(transX, transY)
                    view.initialMatrix.set(view.bitmapMatrix)
                    view.invalidate()
                }
            }

            23 -> {
                // This branch does the same fit-and-centre as the previous one, but keeps its
                // baseline copy in tempMatrix.
                val view = x as ZoomImageViewBatch
                val drawable = view.drawable
                if (drawable != null) {
                    val viewWidth = view.width.toFloat()
                    val viewHeight = view.height.toFloat()
                    val drawableWidth = drawable.intrinsicWidth.toFloat()
                    val drawableHeight = drawable.intrinsicHeight.toFloat()
                    val scale = min(viewWidth / drawableWidth, viewHeight / drawableHeight)
                    val transX = (viewWidth - drawableWidth * scale) / 2.0f
                    val transY = (viewHeight - drawableHeight * scale) / 2.0f
                    view.bitmapMatrix.postScale(scale, scale)
                    view.bitmapMatrix.postTranslate(transX, transY)
                    view.tempMatrix.set(view.bitmapMatrix)
                    view.invalidate()
                }
            }

            24 -> {
                val fragment = x as LazyStubFragment
                // This branch mirrors the stub inflation above, using this fragment's own field
                // names and its progressShown flag.
                fragment.shouldLoad = true
                val stub = fragment.stub
                if (stub != null && !fragment.stubInflated) {
                    val root = stub.inflate()
                    val b = fragment.binding
                    val i = if (fragment.progressShown) 0 else 8
                    (b.progressBar as ProgressBar).visibility = i
                    fragment.onStubInflated(root!!)
                    val b2 = fragment.binding
                    fragment.stubInflated = true
                    if ((b2.container as FrameLayout?) != null) {
                        (b2.progressBar as ProgressBar).visibility = 8
                    }
                }
            }

            25 -> {
                val dialog = x as Scheduler
                // The action is queued on the scheduler's executor instead of running here.
                val editingAction = Action(dialog, 17)
                (dialog.executor as ActionQueue).enqueue(editingAction)
            }

            26 -> {
                val helper = x as SettleTracker
                // posted is cleared first, so a new settle can be posted while this one runs.
                helper.posted = false
                val sheet = helper.behavior as SideSheetBehavior<*>
                val gestureHelper = sheet.i
                // While the sheet's i reports that settling continues, settle is called again with
                // the same target. Once it stops, x is called with the target only if h equals 2.
                if (gestureHelper != null && gestureHelper.continueSettling()) {
                    helper.settle(helper.targetState)
                } else if (sheet.h == 2) {
                    sheet.x(helper.targetState)
                }
            }

            27 -> {
                val activity = x as ContactUsActivity
                val title = activity.getString(2131951727)
                val version = activity.getString(2131951723)
                val link = activity.getString(2131951724)
                val linkClickListener =
                    ContactUsClickListener(activity, 2)
                val openWebsiteListener =
                    ContactUsClickListener(activity, 3)
                val dialogOnDismiss =
                    DialogCancelListener(2)
                val dialogOnCancel =
                    NoOpListener(2)
                val builder: AlertBuilder
                val binding: DialogBinding
                // If the builder or layout cannot be created, the error is printed and no dialog
                // is made.
                try {
                    builder = AlertBuilder(
                        activity.activity,
                        2132017459,
                    )
                    binding = DialogBinding.inflate(
                        LayoutInflater.from(activity.activity),
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val newVersion = binding.messageView
                val mLl_Rate = binding.negativeButton
                val dialogAlert = binding.neutralButton
                val dialogTitle = binding.titleView
                val txtOpenWebsite = binding.positiveButton
                try {
                    newVersion.text = ""
                    dialogTitle.text = title
                    txtOpenWebsite.text = link
                    mLl_Rate.text = version
                    dialogAlert.text = ""
                    // The message view and neutral button are hidden. The title gets a 24dp top
                    // margin, converted to pixels and rounded, and a 16sp text size.
                    newVersion.visibility = View.GONE
                    val params = dialogTitle.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(0, NumberUtils.round(UnitUtils.dpToPx(24.0f)), 0, 0)
                    dialogTitle.layoutParams = params
                    dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                    // Link and version buttons are shown only when their strings are non-empty.
                    txtOpenWebsite.visibility = if (link.isNotEmpty()) View.VISIBLE else View.GONE
                    mLl_Rate.visibility = if (version.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.extraView.visibility = View.GONE
                    dialogAlert.visibility = View.GONE
                    // The inflated root is set on the builder's params before create.
                    val view = binding.root
                    (builder.params as androidx.appcompat.app.c_2).i = view
                    activity.contactDialog = builder.create()
                    // The dialog is shown only if the host activity is not destroyed and the
                    // dialog is not already showing. The listeners are attached after that check,
                    // whether or not it was shown.
                    if (!activity.activity.isDestroyed) {
                        val dialog = activity.contactDialog
                        if (dialog != null && !dialog.isShowing) {
                            activity.contactDialog!!.show()
                        }
                    }
                    activity.contactDialog!!.setCancelable(true)
                    txtOpenWebsite.setOnClickListener(openWebsiteListener)
                    mLl_Rate.setOnClickListener(linkClickListener)
                    dialogAlert.setOnClickListener(null)
                    activity.contactDialog!!.setOnDismissListener(dialogOnDismiss)
                    activity.contactDialog!!.setOnCancelListener(dialogOnCancel)
                    activity.contactDialog!!.setOnKeyListener(null)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }

            else -> {
                // This branch handles every c outside 0–27.
                val holder = x as androidx.room.o_2
                @Suppress("UNCHECKED_CAST")
                (holder.y as AtomicReference<Any?>).set(null)
                var tables: Map<String, String>? = null
                // The snapshot is taken only when the mark is set, copying keyData under the map's
                // own lock into an unmodifiable map. The mark is then cleared, so the same changes
                // are not written twice.
                synchronized(holder) {
                    @Suppress("UNCHECKED_CAST")
                    val marked = holder.x as AtomicMarkableReference<Any?>
                    if (marked.isMarked) {
                        val dependency = marked.reference as KeyValueMap
                        synchronized(dependency) {
                            tables = Collections.unmodifiableMap(HashMap(dependency.keyData))
                        }
                        marked.set(marked.reference as KeyValueMap, false)
                    }
                }
                val snapshot = tables
                if (snapshot != null) {
                    // The write happens outside both locks, using the snapshot and not the live
                    // map.
                    val writer = holder.G as SessionWriter
                    (writer.dataStore as KeyDataStore).writeKeys(writer.sessionId as String, snapshot, holder.c)
                }
            }
        }
    }
}
