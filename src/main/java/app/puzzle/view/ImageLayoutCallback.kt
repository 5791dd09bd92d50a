package app.puzzle.view

import android.widget.RelativeLayout
import app.clip.PuzzleLayoutView

/**
 * The collage a piece belongs to: its padding, the selection overlay and the layer that holds it.
 */
interface ImageLayoutCallback {
    val paddingLayout: Float
    val selectedLayout: PuzzleLayoutView?
    val selectedLayoutCan: RelativeLayout?
}
