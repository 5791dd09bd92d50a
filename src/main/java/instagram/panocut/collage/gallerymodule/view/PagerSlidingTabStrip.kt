/*
 * A horizontally scrolling strip of text tabs built from a ViewPager's adapter, painted in onDraw
 * with a sliding indicator line, a full-width underline and an optional dot. setViewPager must run
 * first: it fills tabsContainer with one TextView per page and sets tabCount, and onDraw and
 * scrollToChild both return early while tabCount is 0. onDraw reads the public currentPosition and
 * positionOffset fields to place the indicator. scrollToChild scrolls a chosen tab into view and
 * handles right-to-left layouts. Only currentPosition is kept across a save and restore, through
 * SavedState.
 */
package instagram.panocut.collage.gallerymodule.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.i0_2
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import app.attr.StyleableAttrs
import app.ui.PageListenerDispatcher
import instagram.panocut.collage.R
import instagram.panocut.collage.adapter.MultiModeClickListener
import java.util.Locale
import l3.f_2

class PagerSlidingTabStrip(context: Context, attrs: AttributeSet?) :
    HorizontalScrollView(context, attrs, 0) {
    @JvmField
    var viewPager: ViewPager? = null
    private var tabCount = 0
    var lastSelectedTab = 0
    /**
     * Registered on the pager in setViewPager.
     */
    private val pageChangeListener = PageListenerDispatcher(this, 0)
    var currentPosition = 0
    var positionOffset = 0f
    /**
     * -1 means no dot; onDraw also ignores any value at or beyond tabCount.
     */
    var dotsPosition = -1
    private var indicatorColor = -0x99999a
    private var underlineColor = 0x1A000000
    /**
     * underlineHeight, indicatorHeight, tabPadding and scrollOffset start as dp values; init
     * converts them to pixels before XML attributes may replace them.
     */
    private var underlineHeight = 2
    private var indicatorHeight = 8
    /**
     * Last scroll target, so that scrollTo runs only when the target changes.
     */
    private var lastScrollX = 0
    private var currentLocale: Locale? = null
    private val rectPaint: Paint
    private val dotPaint: Paint
    private var shouldExpand = false

    // default tab background drawable resource
    private var tabBackgroundResId = 2131231195
    private var tabPadding = 16
    val tabsContainer: LinearLayout
    private val defaultTabLayoutParams: LinearLayout.LayoutParams
    /**
     * Zero width with weight 1 makes every tab take an equal share of the container. Both params
     * objects are shared by all tabs.
     */
    private val expandedTabLayoutParams: LinearLayout.LayoutParams
    var delegatePageListener: f_2? = null
    /**
     * Pixels kept between the leading edge and the tab scrolled to, except for the first tab at
     * offset 0.
     */
    private var scrollOffset = 52

    init {
        // Fill viewport stretches the container when the tabs are narrower than the strip, and
        // setWillNotDraw(false) is needed for onDraw to run in a ViewGroup.
        this.isFillViewport = true
        setWillNotDraw(false)
        tabsContainer = LinearLayout(context)
        tabsContainer.orientation = LinearLayout.HORIZONTAL
        tabsContainer.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(tabsContainer)
        // At density 2.0, for example, 52 dp becomes 104 px.
        val dm = resources.displayMetrics
        scrollOffset =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset.toFloat(), dm)
                .toInt()
        indicatorHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight.toFloat(), dm)
                .toInt()
        underlineHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight.toFloat(), dm)
                .toInt()
        tabPadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding.toFloat(), dm)
                .toInt()

        // get system attrs (android:textSize and android:textColor)
        var a = context.obtainStyledAttributes(attrs, TEXT_ATTRS)
        a.recycle()

        // get custom attrs
        a = context.obtainStyledAttributes(attrs, StyleableAttrs.attrsEighteen)
        // Each read falls back to the current value, so a missing attribute keeps the converted
        // default.
        indicatorColor = a.getColor(3, indicatorColor)
        underlineColor = a.getColor(16, underlineColor)
        // With no attribute the colour is 0, which is fully transparent, so the dot is invisible.
        val dotColor = a.getColor(0, 0)
        indicatorHeight = a.getDimensionPixelSize(4, indicatorHeight)
        underlineHeight = a.getDimensionPixelSize(17, underlineHeight)
        tabPadding = a.getDimensionPixelSize(9, tabPadding)
        tabBackgroundResId = a.getResourceId(8, tabBackgroundResId)
        shouldExpand = a.getBoolean(7, shouldExpand)
        scrollOffset = a.getDimensionPixelSize(6, scrollOffset)
        a.recycle()
        rectPaint = Paint()
        rectPaint.isAntiAlias = true
        rectPaint.style = Paint.Style.FILL
        dotPaint = Paint()
        dotPaint.isAntiAlias = true
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = dotColor
        defaultTabLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        expandedTabLayoutParams = LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
        )
        if (currentLocale == null) {
            currentLocale = resources.configuration.locale
        }
    }

    /**
     * The target is the tab's left edge plus offset, or in RTL its right edge minus offset, less
     * scrollOffset. For example, in LTR with left 300, offset 40 and scrollOffset 104 the strip
     * scrolls to 236. position must be an existing tab index.
     */
    fun scrollToChild(position: Int, offset: Int) {
        if (tabCount == 0) {
            return
        }
        var newScrollX: Int
        val layoutDirection = resources.configuration.layoutDirection
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            newScrollX = tabsContainer.getChildAt(position).right - offset
        } else {
            newScrollX = tabsContainer.getChildAt(position).left + offset
        }
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX
            scrollTo(
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    // In RTL the target is a right edge, so subtracting the width turns it into
                    // the left scroll coordinate.
                    newScrollX - width
                } else {
                    newScrollX
                }, 0
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The child lookups below need at least one tab.
        if (isInEditMode || tabCount == 0) {
            return
        }
        val height = height

        // draw indicator line
        rectPaint.color = indicatorColor

        // default: line below current tab
        var lineLeft = tabsContainer.getChildAt(currentPosition).left.toFloat()
        var lineRight = tabsContainer.getChildAt(currentPosition).right.toFloat()

        // if there is an offset, start interpolating left and right coordinates between current
        // and next tab
        if (positionOffset > 0f && currentPosition < tabCount - 1) {
            val nextTabLeft = tabsContainer.getChildAt(currentPosition + 1).left
            val nextTabRight = tabsContainer.getChildAt(currentPosition + 1).right.toFloat()
            lineLeft = positionOffset * nextTabLeft + (1.0f - positionOffset) * lineLeft
            lineRight = positionOffset * nextTabRight + (1.0f - positionOffset) * lineRight
        }
        canvas.drawRect(
            lineLeft, (height - indicatorHeight).toFloat(), lineRight, height.toFloat(), rectPaint
        )

        // draw underline
        rectPaint.color = underlineColor
        // Drawn after the indicator, so wherever the two overlap the underline colour covers it.
        canvas.drawRect(
            0f, (height - underlineHeight).toFloat(), tabsContainer.width.toFloat(), height
                .toFloat(), rectPaint
        )

        // draw dot
        if (dotsPosition != -1 && dotsPosition < tabCount) {
            val left = tabsContainer.getChildAt(dotsPosition).left
            val right = tabsContainer.getChildAt(dotsPosition).right
            canvas.drawCircle(
                ((left + right) / 2).toFloat(), (height / 5).toFloat(),
                (height / 15).toFloat(), dotPaint
            )
        }
    }

    /**
     * Expects the SavedState built by onSaveInstanceState; any other Parcelable fails the cast.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable) {
        val savedState = parcelable as SavedState
        super.onRestoreInstanceState(savedState.superState)
        currentPosition = savedState.currentPosition
        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.currentPosition = currentPosition
        return savedState
    }

    /**
     * The pager is stored before the adapter check, so it stays set even when the exception is
     * thrown. The existing tabs are cleared and rebuilt, one per adapter page.
     */
    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        if (viewPager.adapter == null) {
            throw IllegalStateException("ViewPager does not have adapter instance.")
        }
        viewPager.setOnPageChangeListener(pageChangeListener)
        tabsContainer.removeAllViews()
        tabCount = this.viewPager!!.adapter!!.count
        for (i in 0 until tabCount) {
            val title = this.viewPager!!.adapter!!.getPageTitle(i).toString()
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setSingleLine()
            val uiMode = context.resources.configuration.uiMode
            // Night mode selects R.color.black for tab text, and any other mode selects
            // R.color.textColor.
            if (uiMode and Configuration.UI_MODE_NIGHT_MASK
                == Configuration.UI_MODE_NIGHT_YES
            ) {
                tab.setTextColor(context.getColor(R.color.black))
            } else {
                tab.setTextColor(context.getColor(R.color.textColor))
            }
            tab.isFocusable = true
            tab.setOnClickListener(MultiModeClickListener(this, i, 7))
            tab.setPadding(
                tabPadding, 0, tabPadding, 0
            )
            // The index i appends tabs in page order, so child index equals page position.
            tabsContainer.addView(
                tab, i, if (shouldExpand) expandedTabLayoutParams else defaultTabLayoutParams
            )
        }
        // A second pass applies the background and font to every child.
        for (i in 0 until tabCount) {
            val v = tabsContainer.getChildAt(i)
            v.setBackgroundResource(tabBackgroundResId)
            if (v is TextView) {
                v.typeface = ResourcesCompat.getFont(context, R.font.mulish_medium)
            }
        }
        // Each call adds another global layout listener.
        viewTreeObserver.addOnGlobalLayoutListener(i0_2(this, 4))
    }

    /**
     * Keeps only currentPosition on top of the superclass state. writeToParcel and the parcel
     * constructor must read and write the same order: superclass state first, then the int.
     */
    class SavedState : BaseSavedState {
        var currentPosition = 0

        constructor(superState: Parcelable?) : super(superState)
        internal constructor(`in`: Parcel) : super(`in`) {
            currentPosition = `in`.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeInt(currentPosition)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }

    companion object {
        private val TEXT_ATTRS = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.textColor
        )
    }
}
