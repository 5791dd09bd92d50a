package app.puzzle.view

import android.view.View

/**
 * Long press on a collage piece: marks it as the piece being dragged for a swap.
 */
class PieceLongClickListener(val piece: PuzzlePieceView) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        piece.isPressed = true
        return true
    }
}
