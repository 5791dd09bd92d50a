/*
 * Runs one of several deferred actions chosen by kind, using the untyped owner, argument, position
 * and extra fields that the constructors fill. Kinds 0, 1 and 3 act on a list item: they check
 * that the holder still has an adapter position, update the adapter's selection and forward the
 * click to the adapter's listener. Kind 2 starts a filter task for an editor screen. Any other
 * kind runs the guarded work in the else branch and always finishes with the supplied callback.
 * Each branch casts the fields to the types it expects, so a kind paired with the wrong field
 * types throws ClassCastException.
 */
package instagram.panocut.adapter

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.datatransport.runtime.synchronization.SynchronizationException

import android.widget.AdapterView
import instagram.garneno.base.MyApplication
import instagram.panocut.collage.activities.ApplyFilterTask
import instagram.panocut.collage.activities.Edit1Activity
import instagram.panocut.collage.activities.Edit1ItemClickListener
import instagram.panocut.collage.adapter.RatioItemHolder
import instagram.panocut.enums.FunctionId
import instagram.panocut.model.MainFunctionItem
import app.puzzle.view.PuzzlePieceView

import java.util.Objects

class DispatchRunnable : Runnable {
    /**
     * The meaning of owner, argument and extra depends on kind, and run casts them per branch; for
     * kind 2 they are the activity, the bitmap and the piece view.
     */
    val owner: Any?
    val argument: Any?
    val position: Int
    val extra: Any?
    val kind: Int

    /**
     * Fixes kind to 2, so run applies the filter at position to the bitmap for the given piece
     * view.
     */
    constructor(
        activity: Edit1Activity,
        position: Int,
        bitmap: Bitmap,
        selectedImageLayout: PuzzlePieceView
    ) : super() {
        this.kind = 2
        this.owner = activity
        this.position = position
        this.argument = bitmap
        this.extra = selectedImageLayout
    }

    /**
     * General form: kinds 0, 1 and 3 expect a view holder as owner, an adapter as argument and the
     * clicked View as extra; any kind other than 0 to 3 selects the else branch.
     */
    constructor(owner: Any?, argument: Any?, position: Int, extra: Any?, kind: Int) : super() {
        this.kind = kind
        this.owner = owner
        this.argument = argument
        this.position = position
        this.extra = extra
    }

    public override fun run() {
        when (kind) {
            0 -> {
                val vh = owner as ToolbarViewHolder
                val adapter = argument as MainFunctionAdapter
                // pos is used only for the NO_POSITION check; the selection and the click use the
                // position given at construction.
                val pos = vh.c()
                if (pos != RecyclerView.NO_POSITION) {
                    // For REMOVE_BG, selection is skipped only when MyApplication.instance2 is
                    // null and isBillingActive() returns true; every other combination selects.
                    if (adapter.featureArrayList[position].funId === FunctionId.REMOVE_BG) {
                        if (MyApplication.instance2 != null && MyApplication.isBillingActive()) {
                            adapter.selectPosition(position)
                        } else {
                            val active = MyApplication.isBillingActive()
                            if (!active) {
                                adapter.selectPosition(position)
                            }
                        }
                    } else {
                        adapter.selectPosition(position)
                    }
                }
                // This sits outside the position check, so the click is forwarded even when the
                // holder has no position.
                if (adapter.clickInterface != null) {
                    adapter.clickInterface!!.onItemClick(null, extra as View, position, position.toLong())
                }
                return
            }

            1 -> {
                val vh = owner as HeaderViewHolder
                val adapter = argument as MultiViewAdapter
                val pos = vh.c()
                if (pos != RecyclerView.NO_POSITION) {
                    // Same gating as kind 0, but the item is read from the adapter's items list as
                    // a MainFunctionItem.
                    if (((adapter.items as ArrayList<*>)[position] as MainFunctionItem).funId === FunctionId.REMOVE_BG) {
                        if (MyApplication.instance2 != null && MyApplication.isBillingActive()) {
                            adapter.selectFunction(position)
                        } else {
                            val active = MyApplication.isBillingActive()
                            if (!active) {
                                adapter.selectFunction(position)
                            }
                        }
                    } else {
                        adapter.selectFunction(position)
                    }
                }
                // source is cast to a nullable listener: null skips the callback, while a non-null
                // value of another type throws.
                val listener = adapter.source as AdapterView.OnItemClickListener?
                if (listener != null) {
                    listener.onItemClick(null, extra as View, position, position.toLong())
                }
                return
            }

            2 -> {
                val activity = owner as Edit1Activity
                val bitmap = argument as Bitmap
                val selectedImageLayout = extra as PuzzlePieceView
                // The filter name comes from filterItems at position, so position must lie within
                // that list.
                val filterName = activity.filterItems[position].filterName
                // Half-float bitmaps are converted to ARGB_8888 before filtering
                val source = if (bitmap.config == Bitmap.Config.RGBA_F16)
                    // The copy is mutable and leaves the caller's F16 bitmap untouched; bitmaps in
                    // any other config are passed through as they are.
                    bitmap.copy(Bitmap.Config.ARGB_8888, true) else bitmap
                ApplyFilterTask(activity, position, filterName, source, selectedImageLayout).execute()
                return
            }

            3 -> {
                val vh = owner as RatioItemHolder
                val adapter = argument as MultiViewAdapter
                val pos = vh.c()

                // Unlike kinds 0 and 1, both the selection and the listener call are skipped when
                // the holder has no position.
                if (pos != RecyclerView.NO_POSITION) {
                    adapter.selectFunction(position)
                    val listener = adapter.source as Edit1ItemClickListener?
                    if (listener != null) {
                        listener.onItemClick(null, extra as View, position, position.toLong())
                    }
                }
                return
            }

            else -> {
                // Cleans up under the guard, then uploads when online or reschedules the attempt otherwise
                val updated = argument as j6.i
                val callback = extra as Runnable
                val captured = owner as p6.g
                val storage = captured.f
                try {
                    val atualizacao = captured.c
                    Objects.requireNonNull(atualizacao)
                    val event = bf.c_2(atualizacao, 15)
                    (storage as q6.j).g(event)

                    val connectivityManager =
                        captured.a.getSystemService("connectivity") as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo

                    // A null active network, or one that is not connected, counts as offline.
                    if (networkInfo == null || !networkInfo.isConnected) {
                        val eventOffline = p6.d_2(captured, updated, position)
                        (storage as q6.j).g(eventOffline)
                    } else {
                        captured.a(updated, position)
                    }
                } catch (e: SynchronizationException) {
                    // A SynchronizationException skips the rest of the try, and this call receives
                    // position + 1 and false.
                    captured.d.a(updated, position + 1, false)
                } finally {
                    // Runs both on success and when the try throws, so the callback is never
                    // skipped; exceptions other than SynchronizationException still propagate
                    // after it runs.
                    callback.run()
                }
                return
            }
        }
    }
}
