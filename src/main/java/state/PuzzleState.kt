package state

import android.net.Uri
import bounds.ElementBounds
import instagram.panocut.customtextview.enums.ElementType

/**
 * Selection state of the collage editor, shared by the editor, its pieces and its stickers.
 */
object PuzzleState {
    @JvmField
    var selectedId: Int = -1

    @JvmField
    var selectedStickerId: Int = -1

    @JvmField
    var selectedIndex: Int = -1

    @JvmField
    var currentType: ElementType = ElementType.NONE

    /**
     * -1 while no line of the layout is being dragged.
     */
    @JvmField
    var mode: Int = -1

    @JvmField
    var adjustingLineIndex: Int = -1

    /**
     * Bounds of every sticker but the background ones, by view id.
     */
    @JvmField
    var snapTargets: HashMap<Int, ElementBounds> = HashMap()

    /**
     * The two images of the last swap, dragged layout first.
     */
    @JvmField
    val uris: ArrayList<Uri?> = ArrayList()

    /**
     * The orders of the last swap, target first.
     */
    @JvmField
    val orders: ArrayList<Int> = ArrayList()

    val elementType: ElementType
        get() = currentType

    fun setElementType(type: ElementType) {
        currentType = type
    }
}
