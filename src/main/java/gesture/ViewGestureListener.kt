/*
 * Routes gesture callbacks from a GestureDetector to handlers chosen by the integer kind given at
 * construction: 0 for a TouchImageView puzzle piece, 1 and 4 for two sticker view types, 2 for a
 * CropTouchHandler, and 3 and 5 for background layouts. Each overridden callback switches on kind,
 * casts target to the matching type and delegates, falling back to the superclass for any other
 * kind. Tap handlers keep shared selection state in PuzzleState or AppConfig in step with the edit
 * activity reached through the view's callback listener. Scroll and fling move the piece's image
 * for kind 0, and for kind 2 they drive the crop animator's horizontal and vertical parts.
 */
package gesture

import android.app.Activity
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import instagram.panocut.R
import androidx.constraintlayout.widget.ConstraintLayout
import crop.CropAnimator
import app.imageedit.StickerImageView
import instagram.panocut.collage.activities.EditActivityCallbacks
import instagram.panocut.collage.activities.Edit1Activity
import instagram.garneno.collage.collageclasses.view.CollageView
import instagram.panocut.collage.collageclasses.view.HintControlLayout
import instagram.panocut.customtextview.enums.ElementType
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.VisibilityAnimationListener
import instagram.panocut.views.BackgroundFrameLayout
import instagram.garneno.views.collage.BackgroundLinearlayout
import mathutils.MathUtils
import app.puzzle.view.PuzzlePieceView
import state.PuzzleState
import instagram.garneno.cropmodule.CropTouchHandler
import app.clip.StickerView

/**
 * kind must agree with the runtime type of target, because every branch casts target directly and
 * a mismatch throws ClassCastException when that gesture arrives.
 */
class ViewGestureListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * The detector only delivers this once a double tap has been ruled out. Kind 2 has no branch
     * here, so it gets the superclass result.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return when (kind) {
            0 -> handlePuzzlePieceTap(event, target as TouchImageView)
            1 -> handleStickerTapImage2d(event, target as StickerView)
            3 -> handleBackgroundTap(event, target as BackgroundFrameLayout)
            4 -> handleStickerTapImage2d(event, target as StickerImageView)
            5 -> handleBackgroundTap(event, target as BackgroundLinearlayout)
            else -> super.onSingleTapConfirmed(event)
        }
    }

    /**
     * Toggles selection of a collage piece. A second tap on the piece that is already selected
     * hides the selection frame and hint controls. A tap on any other piece moves the frame onto
     * it and shows single-piece controls. Each early exit still returns true, so the tap is
     * consumed even when a listener is missing.
     */
    private fun handlePuzzlePieceTap(event: MotionEvent, view: TouchImageView): Boolean {
        val tapListener = view.singleTapListener ?: return true
        val pieceView = tapListener as PuzzlePieceView
        val collageView = (pieceView.collageListener ?: return true) as CollageView
        pieceView.invalidate()

        val layoutView: View? = collageView.selectedLayout
        // Both the selection layout and the hint view are needed. If either is absent, the tap is
        // consumed and the selection stays as it was.
        if (layoutView == null || collageView.hintView == null) return true

        // Tapping the piece that is already selected hides the single-piece controls
        if (layoutView.visibility == View.VISIBLE) {
            // This is an identity check, so only the exact piece object counts as already
            // selected.
            if (collageView.selectedLayout!!.selectedImageLayout === pieceView) {
                collageView.hintView!!.setHintControlState(HintControlLayout.HintControlState.ALL)
                collageView.selectedLayout!!.visibility = View.INVISIBLE
                collageView.hintView!!.setVisibilityImmediately(View.INVISIBLE)

                val imageListener = collageView.imageListener ?: return true
                (imageListener as EditActivityCallbacks).onSelectEdit(collageView.selectedLayout!!.visibility == View.VISIBLE)
                return true
            }
        }

        // The piece's layout rect is copied into a fresh RectF so that the selection frame takes
        // the piece's current bounds.
        val locationRect = RectF()
        pieceView.copyLayoutRect(locationRect)
        collageView.selectedLayout!!.setLocationRect(locationRect)

        // The previously selected piece is detached from the selection layout before this piece is
        // attached to it. Without this step, both pieces would keep the layout as their
        // layoutListener.
        collageView.selectedLayout!!.selectedImageLayout?.layoutListener = null
        pieceView.layoutListener = collageView.selectedLayout
        collageView.selectedLayout!!.selectedImageLayout = pieceView

        // SINGLE replaces the ALL state set when a selection is cleared. The hint view then gets
        // the piece it should act on.
        collageView.hintView!!.setHintControlState(HintControlLayout.HintControlState.SINGLE)
        collageView.hintView!!.setImageLayout(pieceView)
        collageView.selectedLayout!!.visibility = View.VISIBLE
        collageView.hintView!!.drawEnabled = true

        collageView.hintView!!.setVisibilityImmediately(View.VISIBLE)
        collageView.hintView!!.invalidate()

        // Here the callback receives true, because the layout was made VISIBLE a few lines up.
        val imageListener = collageView.imageListener
        if (imageListener != null) {
            (imageListener as EditActivityCallbacks).onSelectEdit(collageView.selectedLayout!!.visibility == View.VISIBLE)
        }
        return true
    }

    /**
     * A tap counts as a hit when the raw point is inside the sticker's global visible rect and
     * also inside either its bounds or mReckten. A hit on an unselected sticker selects it. A hit
     * inside mReckten on the already selected sticker removes the activity's selected sticker. A
     * miss goes to handleCanvasTapImage2d, which looks for another sticker under the point.
     */
    private fun handleStickerTapImage2d(event: MotionEvent, view: StickerView): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        if (rect.contains(event.rawX.toInt(), event.rawY.toInt()) &&
            (view.isTouchInsideBounds(event) || StickerView.isTouchInRect(event, view.mReckten))
        ) {
            // PuzzleState.selectedStickerId holds -1 when no sticker is selected.
            if (view.id != PuzzleState.selectedStickerId) {
                val listener = view.mEventCallbackListener
                if (listener != null) {
                    val editActivity = (listener as EditActivityCallbacks).activity as Edit1Activity
                    try {
                        editActivity.disableMenuItems()
                        if (editActivity.binding.layoutBottomPanel.visibility == View.VISIBLE) {
                            collapseBottomPanel(editActivity.activity, editActivity.binding.layoutBottomPanel)
                        }
                        // The id is reset to -1 before the activity clears and refreshes its
                        // selection state. This view's id is stored only afterwards, so it is in
                        // place before updateSelectionBorder and the selectedSticker assignment
                        // run.
                        PuzzleState.selectedStickerId = -1
                        editActivity.clearSelection()
                        editActivity.updateElementBounds()
                        editActivity.disableMenuItems()
                        PuzzleState.setElementType(ElementType.STICKER)
                        PuzzleState.selectedStickerId = view.id
                        view.invalidate()
                        editActivity.updateSelectionBorder(view, true)
                        editActivity.selectedSticker = view
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (StickerView.isTouchInRect(event, view.mReckten)) {
                // Tap on the delete area of the selected sticker removes it
                val listener = view.mEventCallbackListener
                if (listener != null) {
                    val editActivity = (listener as EditActivityCallbacks).activity as Edit1Activity
                    val selectedSticker: View? = editActivity.selectedSticker
                    // Nothing is removed when the activity holds no selected sticker.
                    if (selectedSticker != null) {
                        selectedSticker.invalidate()
                        PuzzleState.selectedStickerId = -1
                        val binding = editActivity.binding
                        binding.layoutStickerContainer.removeView(editActivity.selectedSticker)
                        editActivity.selectedSticker = null
                        PuzzleState.setElementType(ElementType.NONE)
                        editActivity.updateSelectionBorder(null, false)
                    }
                }
            }
            // Any hit returns true, even when there is no callback listener and nothing changed.
            return true
        }
        return handleCanvasTapImage2d(event, view)
    }

    /**
     * The hit test tries these areas in order: the sticker body, topLeftRect, bottomRightRect
     * widened by the margin, bottomLeftRect widened the same way, and topRightRect. On a hit, an
     * unselected sticker is selected. If the sticker is already selected and the hit is in
     * topLeftRect, it is removed. Misses are forwarded to the touch callback and are not consumed.
     */
    private fun handleStickerTapImage2d(event: MotionEvent, view: StickerImageView): Boolean {
        val emojiRect = Rect()
        view.getGlobalVisibleRect(emojiRect)

        if (emojiRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            var touched = view.isTouchInside(event) ||
                view.isPointInRect(event, view.topLeftRect)

            if (!touched) {
                // Corner handles accept touches within a density-scaled margin of 20
                val density = view.resources.displayMetrics.density
                // Worked example: with density 2, scale is -10 and margin is 10. A bottomRightRect
                // of (100,100,140,140) then accepts x and y from 90 to 150.
                val scale = -20 / density
                val margin = 20 / density

                val bottomRightRect = view.bottomRightRect
                val resizeLeft = bottomRightRect.left + scale
                val resizeTop = bottomRightRect.top + scale
                val resizeThreshold = bottomRightRect.right + margin
                val resizeBottom = bottomRightRect.bottom + margin
                val touchX = event.getX(0)

                // Only the first pointer's coordinates are tested, in the view's local space. The
                // first test above used raw screen coordinates.
                touched = resizeLeft <= touchX && touchX <= resizeThreshold &&
                    event.getY(0) >= resizeTop && event.getY(0) <= resizeBottom

                if (!touched) {
                    val bottomLeftRect = view.bottomLeftRect
                    val resizeLeftCorner = bottomLeftRect.left + scale
                    val resizeTopCorner = scale + bottomLeftRect.top
                    val resizeRightCorner = bottomLeftRect.right + margin
                    val resizeBottomCorner = margin + bottomLeftRect.bottom
                    val cornerX = event.getX(0)

                    touched = (resizeLeftCorner <= cornerX && cornerX <= resizeRightCorner &&
                        event.getY(0) >= resizeTopCorner && event.getY(0) <= resizeBottomCorner) ||
                        view.isPointInRect(event, view.topRightRect)
                }
            }

            if (touched) {
                // A touch on any handle of an unselected sticker only selects it. Removal through
                // topLeftRect needs the sticker to be selected already, so a delete takes two
                // taps.
                if (view.id != AppConfig.selectedIndex) {
                    view.operationListener?.onStickerSelected(view)
                    return true
                }
                if (view.isPointInRect(event, view.topLeftRect)) {
                    view.operationListener?.onStickerRemoved()
                }
                return true
            }
        }

        // Returning false lets the tap fall through to other handlers after the touch callback has
        // seen it.
        view.mEventCallbackListener?.onStickerTouch(event)
        return false
    }

    /**
     * Searches the sticker container for a sticker under the tap. If one is found, the selection
     * moves to it and the event is passed on to it. Otherwise the selection is cleared and the
     * bottom panel is collapsed. Every path returns false, so this handler never consumes the tap.
     */
    private fun handleCanvasTapImage2d(event: MotionEvent, view: StickerView): Boolean {
        if (view.mEventCallbackListener != null) {
            val listener = view.mEventCallbackListener!!
            val editActivity = (listener as EditActivityCallbacks).activity as Edit1Activity
            try {
                val rect = Rect()
                editActivity.binding.layoutStickerContainer.getGlobalVisibleRect(rect)
                // The raw coordinates are rounded, not truncated, before the container's global
                // rect is tested.
                if (rect.contains(MathUtils.roundToInt(event.rawX), MathUtils.roundToInt(event.rawY))) {
                    // Topmost sticker under the touch point takes the selection
                    for (i in editActivity.binding.layoutStickerContainer.childCount - 1 downTo 0) {
                        val child = editActivity.binding.layoutStickerContainer.getChildAt(i)
                        if (child is StickerView && child.isTouchInsideBounds(event)) {
                            editActivity.clearSelection()
                            editActivity.disableMenuItems()

                            // The old id is kept before it is overwritten, so the previously
                            // selected sticker can be redrawn without its selection look.
                            val oldSelectedId = PuzzleState.selectedStickerId
                            PuzzleState.setElementType(ElementType.STICKER)
                            PuzzleState.selectedStickerId = child.id

                            editActivity.selectedSticker = child
                            editActivity.updateSelectionBorder(child, true)

                            // -1 means nothing was selected. findViewById may find no view if that
                            // sticker has since been removed, hence the safe call.
                            if (oldSelectedId != -1) {
                                editActivity.binding.layoutStickerContainer.findViewById<View>(oldSelectedId)?.invalidate()
                            }

                            // The event is forwarded so the newly selected sticker also handles
                            // the touch itself.
                            child.onTouchEvent(event)
                            child.invalidate()
                            editActivity.updateElementBounds()
                            return false
                        }
                    }
                }
                // This point is reached when the tap lies outside the container or no child
                // sticker contains it.
                editActivity.clearSelection()
                editActivity.disableMenuItems()
                if (editActivity.binding.layoutBottomPanel.visibility == View.VISIBLE) {
                    collapseBottomPanel(editActivity.activity, editActivity.binding.layoutBottomPanel)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Plays slide_out_bottom on the panel and hands the panel to VisibilityAnimationListener with
     * 0. The visibility check repeats the callers' own check, so an already hidden panel is left
     * alone.
     */
    private fun collapseBottomPanel(activity: Activity, panel: ConstraintLayout) {
        if (panel.visibility == View.VISIBLE) {
            panel.isEnabled = true
            panel.isClickable = true
            panel.isFocusable = true
            val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom)
            animation.setAnimationListener(VisibilityAnimationListener(panel, 0))
            panel.startAnimation(animation)
        }
    }

    /**
     * Only kind 0 handles double taps. Every other kind gets the superclass result.
     */
    override fun onDoubleTap(event: MotionEvent): Boolean {
        return when (kind) {
            0 -> handleDoubleTap(event, target as TouchImageView)
            else -> super.onDoubleTap(event)
        }
    }

    /**
     * Steps the zoom toward maxScale, then resets it, animating around the tap point. The method
     * returns the superclass result, which is false for SimpleOnGestureListener, even after it
     * zooms.
     */
    private fun handleDoubleTap(event: MotionEvent, view: TouchImageView): Boolean {
        if (view.zoomEnabled) {
            view.userTouching = true
            val oldScale = view.maxScale
            val lastZoomScale = view.scale
            var newScale = view.maxScale

            // While zoomState is 1 each double tap zooms in by doubleTapStep; otherwise it resets to 1x
            if (view.zoomState == 1) {
                val step = view.doubleTapStep
                // Trace with maxScale 4, step 1 and zoomState 1: from scale 1, 3 <= 4 gives 2;
                // from 2, 4 <= 4 gives 3; from 3, 5 > 4, so newScale stays 4 and zoomState becomes
                // -1. The next double tap then resets to 1.
                if (2.0f * step + lastZoomScale <= newScale) {
                    newScale = lastZoomScale + step
                } else {
                    view.zoomState = -1
                }
            } else {
                view.zoomState = 1
                newScale = 1.0f
            }

            // oldScale holds maxScale, so the result is clamped between minScale and maxScale
            // before animating, with 200 as the duration argument.
            newScale = Math.min(oldScale, Math.max(newScale, view.minScale))
            view.animateZoom(newScale, event.x, event.y, 200.0f)
            view.invalidate()
        }

        return super.onDoubleTap(event)
    }

    /**
     * Kind 0 flings the piece image. Kind 2 starts a fling on each axis of the crop animator and
     * returns true even when animations are disabled.
     */
    override fun onFling(
        event: MotionEvent?,
        event2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        val splashFlowShow = when (kind) {
            0 -> performFling(event, event2, velocityX, velocityY, target as TouchImageView)
            2 -> {
                val animator = (target as CropTouchHandler).animator as CropAnimator
                if (!AppConfig.animationsDisabled) {
                    val horizontal = animator.horizontal
                    horizontal.cancel()
                    val horizontalFling = horizontal.flingAnimation
                    // Update listeners can only be registered while the fling is not running
                    if (horizontalFling.f) {
                        throw UnsupportedOperationException("Error: Update listeners must be added beforethe animation.")
                    }
                    // The contains check means repeated flings add each axis's updateListener at
                    // most once.
                    val horizontalListeners = horizontalFling.k
                    val horizontalUpdateListener = horizontal.updateListener
                    if (!horizontalListeners.contains(horizontalUpdateListener)) {
                        horizontalListeners.add(horizontalUpdateListener)
                    }
                    // The horizontal part gets velocityX and the vertical part velocityY. Each
                    // axis goes through the same sequence: cancel, flag check, listener
                    // registration, assignment and then d().
                    horizontalFling.a = velocityX
                    horizontalFling.d()

                    val vertical = animator.vertical
                    vertical.cancel()
                    val verticalFling = vertical.flingAnimation
                    if (verticalFling.f) {
                        throw UnsupportedOperationException("Error: Update listeners must be added beforethe animation.")
                    }
                    val verticalListeners = verticalFling.k
                    val verticalUpdateListener = vertical.updateListener
                    if (!verticalListeners.contains(verticalUpdateListener)) {
                        verticalListeners.add(verticalUpdateListener)
                    }
                    verticalFling.a = velocityY
                    verticalFling.d()
                }
                true
            }
            else -> super.onFling(event, event2, velocityX, velocityY)
        }

        return splashFlowShow
    }

    /**
     * A fling only starts with a single pointer in both events, no pinch in progress, a scale
     * other than 1 and a speed above 800 on at least one axis. GestureDetector reports these
     * velocities in pixels per second. For example, velocityX 500 with velocityY -900 passes
     * because |-900| > 800. A fling on an unzoomed image returns false.
     */
    private fun performFling(event: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float, view: TouchImageView): Boolean {
        return if (view.scrollEnabled && event!!.pointerCount <= 1 && event2.pointerCount <= 1 && !view.scaleDetector.isInProgress && view.scale != 1.0f && ((Math.abs(velocityX) > 800.0f || Math.abs(velocityY) > 800.0f))) {
            view.userTouching = true
            view.flingHandler.post(GestureRunnable(0))
            view.invalidate()
            true
        } else {
            false
        }
    }

    /**
     * Kind 2 does nothing on long press. Kinds other than 0 and 2 get the superclass behaviour.
     */
    override fun onLongPress(event: MotionEvent) {
        when (kind) {
            0 -> handleLongPress(event, target as TouchImageView)
            2 -> Unit
            else -> super.onLongPress(event)
        }
    }

    /**
     * A long click is performed only when the view is long-clickable and no pinch is in progress.
     * The pressed state is set first. Errors are printed rather than thrown.
     */
    private fun handleLongPress(event: MotionEvent, view: TouchImageView) {
        if (view.isLongClickable) {
            val scaleDetector = view.scaleDetector
            if (scaleDetector != null) {
                try {
                    if (!scaleDetector.isInProgress) {
                        view.isPressed = true
                        view.performLongClick()
                    }
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * GestureDetector reports distances as previous position minus current position, so both are
     * negated to follow the finger. Example: distanceX 12 gives deltaX -12, and with translationX
     * 30 the target is 18.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return when (kind) {
            0 -> handleScroll(e1, e2, distanceX, distanceY, target as TouchImageView)
            2 -> {
                val animator = (target as CropTouchHandler).animator as CropAnimator
                val deltaX = -distanceX
                val deltaY = -distanceY
                if (!AppConfig.animationsDisabled) {
                    val horizontal = animator.horizontal
                    horizontal.cancel()
                    val targetX = horizontal.view.translationX + deltaX
                    val translationXAnimator = horizontal.translationAnimator
                    translationXAnimator.setFloatValues(targetX)
                    translationXAnimator.start()

                    val vertical = animator.vertical
                    vertical.cancel()
                    val targetY = vertical.view.translationY + deltaY
                    val translationYAnimator = vertical.translationAnimator
                    translationYAnimator.setFloatValues(targetY)
                    translationYAnimator.start()
                }
                true
            }
            else -> super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    private fun handleScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float, view: TouchImageView): Boolean {
        // A drag moves the image only with one pointer and no pinch in progress. Unlike a fling,
        // it also works at scale 1.
        if (view.scrollEnabled && e1!!.pointerCount <= 1 && e2.pointerCount <= 1 && !view.scaleDetector.isInProgress) {
            view.userTouching = true
            val deltaX = (-distanceX).toDouble()
            val deltaY = (-distanceY).toDouble()

            // The cast requires every kind-0 target to be a PuzzlePieceView.
            val pieceView = view as PuzzlePieceView
            // With freeMove the delta is applied as it is. Otherwise it is clamped so the bitmap
            // rect keeps covering the view on each axis where it is larger than the view.
            val scrollMarqueeDelay = pieceView.freeMove
            val translationForMatrix = pieceView.moveRect
            if (scrollMarqueeDelay) {
                translationForMatrix.set(deltaX.toFloat(), deltaY.toFloat(), 0.0f, 0.0f)
                pieceView.moveTo(translationForMatrix.left, translationForMatrix.top)
            } else {
                val result = pieceView.bitmapRect
                translationForMatrix.set(deltaX.toFloat(), deltaY.toFloat(), 0.0f, 0.0f)

                // Keep the bitmap covering the view while it is dragged
                if (result != null) {
                    // A bitmap that already fits inside the view height gets no vertical movement,
                    // and the same applies to width below.
                    if (result.top >= 0.0f && result.bottom <= pieceView.viewHeight) {
                        translationForMatrix.top = 0.0f
                    }
                    if (result.left >= 0.0f && result.right <= pieceView.viewWidth) {
                        translationForMatrix.left = 0.0f
                    }

                    // Trace with viewHeight 500, top -100, bottom 600 and deltaY 150: -100 + 150
                    // >= 0 and 600 > 500, so the move becomes 100 and the top edge lands exactly
                    // at 0.
                    if (result.top + translationForMatrix.top >= 0.0f) {
                        if (result.bottom > pieceView.viewHeight) {
                            translationForMatrix.top = (0.0f - result.top).toInt().toFloat()
                        }
                    }
                    // This is the mirror case, which stops the bottom edge from moving up past the
                    // view's bottom. The clamped values are truncated to whole pixels.
                    if (result.bottom + translationForMatrix.top <= pieceView.viewHeight) {
                        if (result.top < 0.0f) {
                            translationForMatrix.top = (pieceView.viewHeight - result.bottom).toInt().toFloat()
                        }
                    }
                    if (result.left + translationForMatrix.left >= 0.0f && result.right > pieceView.viewWidth) {
                        translationForMatrix.left = (0.0f - result.left).toInt().toFloat()
                    }
                    if (!(result.right + translationForMatrix.left > pieceView.viewWidth) && result.left < 0.0f) {
                        translationForMatrix.left = (pieceView.viewWidth - result.right).toInt().toFloat()
                    }
                }

                pieceView.moveTo(translationForMatrix.left, translationForMatrix.top)
                // The matrix is refreshed only on the clamped path, after moveTo.
                pieceView.refreshMatrix()
            }
            view.invalidate()
            return true
        }
        return false
    }

    /**
     * Returns true for every kind, so the detector's onTouchEvent reports the down event as
     * handled.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return when (kind) {
            0 -> true
            else -> true
        }
    }

    /**
     * Kind 2 ignores the press-feedback callback.
     */
    override fun onShowPress(e: MotionEvent) {
        when (kind) {
            2 -> return
            else -> super.onShowPress(e)
        }
    }

    /**
     * A single tap up is reported as handled for every kind.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return when (kind) {
            0 -> onSingleTapUp2()
            else -> true
        }
    }

    private fun onSingleTapUp2(): Boolean {
        return true
    }

    private fun handleBackgroundTap(event: MotionEvent, view: BackgroundFrameLayout): Boolean {
        view.mCallbackListener
        return false
    }

    /**
     * The tap is forwarded to the layout's callback listener and consumed. Without a listener it
     * returns false, so it can go to other handlers.
     */
    private fun handleBackgroundTap(event: MotionEvent, view: BackgroundLinearlayout): Boolean {
        if (view.mCallbackListener != null) {
            view.mCallbackListener!!.onSingleTap(event)
            return true
        }
        return false
    }
}
