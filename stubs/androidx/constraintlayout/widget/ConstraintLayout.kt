// Stand-in for AndroidX ConstraintLayout: lays its children out like a FrameLayout; constraint sets keep the ratio they are given.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class ConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var minWidth: Int
        get() = minimumWidth
        set(value) { minimumWidth = value }

    open class LayoutParams : FrameLayout.LayoutParams {
        @JvmField var dimensionRatio: String? = null

        constructor(width: Int, height: Int) : super(width, height)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams = LayoutParams(context, attrs)
    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(lp)
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams
}

class ConstraintSet {
    private val ratios = HashMap<Int, String?>()

    fun clone(layout: ConstraintLayout) {
        ratios.clear()
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            (child.layoutParams as? ConstraintLayout.LayoutParams)?.let { ratios[child.id] = it.dimensionRatio }
        }
    }

    fun setDimensionRatio(viewId: Int, ratio: String?) {
        ratios[viewId] = ratio
    }

    /**
     * Only the dimension ratios recorded by clone and setDimensionRatio are written back, and the
     * FrameLayout pass ignores them, unlike ConstraintLayout, which applies every constraint.
     */
    fun applyTo(layout: ConstraintLayout) {
        for ((id, ratio) in ratios) {
            val child: View = layout.findViewById(id) ?: continue
            (child.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.dimensionRatio = ratio
                child.layoutParams = it
            }
        }
    }
}
