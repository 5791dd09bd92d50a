/*
 * Binds the collage editor screen's views to typed properties. Callers get an instance only
 * through inflate, which passes the inflated FrameLayout root to the private constructor. Every
 * property then resolves its view by id once, in declaration order, while the object is built.
 * Each lookup is forced with !!, so a binding exists only when every id is present and every view
 * matches its declared class; otherwise construction throws and nothing is returned.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import instagram.garneno.views.collage.BackgroundLinearlayout
import instagram.garneno.views.collage.CollageOperationView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import instagram.panocut.R

/**
 * View binding of the collage editor layout (activity_edit1).
 */
class ActivityEdit1Binding private constructor(override val root: FrameLayout) : ViewBinding {
    /**
     * findViewById searches the root and all its descendants depth-first. If an id occurs more
     * than once, for instance through an included layout, the first match in tree order is bound,
     * here and in every later property.
     */
    val collageView: CollageOperationView = root.findViewById<CollageOperationView>(R.id.collage_view)!!
    /**
     * The declared type is checked when the generic result is assigned. A different widget class
     * under this id throws ClassCastException while the binding is built, not later where the
     * property is used.
     */
    val layoutCanvas: FrameLayout = root.findViewById<FrameLayout>(R.id.layout_canvas)!!
    val layoutStickerContainer: RelativeLayout = root.findViewById<RelativeLayout>(R.id.layout_sticker_container)!!
    /**
     * Typed only as View, so any widget class under this id passes the check. Callers get only
     * View members unless they cast.
     */
    val selectedViewBorderUI: View = root.findViewById<View>(R.id.selected_view_border_ui)!!
    val collageFrame: FrameLayout = root.findViewById<FrameLayout>(R.id.collage_frame)!!
    val collageCard: MaterialCardView = root.findViewById<MaterialCardView>(R.id.collage_card)!!
    /**
     * Typed MaterialCardView, like collageCard, so callers can set card stroke, colour and corner
     * radius without a cast.
     */
    val strokeView: MaterialCardView = root.findViewById<MaterialCardView>(R.id.stroke_view)!!
    val layoutVerticalGuide: FrameLayout = root.findViewById<FrameLayout>(R.id.layout_vertical_guide)!!
    val layoutHorizontalGuide: FrameLayout = root.findViewById<FrameLayout>(R.id.layout_horizontal_guide)!!
    val imageViewRightTopIcon: ImageView = root.findViewById<ImageView>(R.id.image_view_right_top_icon)!!
    val imageViewRightTopIconWhite: ImageView = root.findViewById<ImageView>(R.id.image_view_right_top_icon_white)!!
    /**
     * backgroundLayout and overlayLayout use the project's BackgroundLinearlayout type. Each id
     * must resolve to that class or a subclass of it.
     */
    val backgroundLayout: BackgroundLinearlayout = root.findViewById<BackgroundLinearlayout>(R.id.background_layout)!!
    val overlayLayout: BackgroundLinearlayout = root.findViewById<BackgroundLinearlayout>(R.id.overlay_layout)!!
    val layoutTopBar: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_top_bar)!!
    val imageViewClose: ImageView = root.findViewById<ImageView>(R.id.image_view_close)!!
    /**
     * Bound as plain View, so the layout may use any clickable widget here; callers attaching a
     * click listener need nothing more.
     */
    val buttonSave: View = root.findViewById<View>(R.id.button_save)!!
    val imageViewPremiumBadge: ImageView = root.findViewById<ImageView>(R.id.image_view_premium_badge)!!
    val imageViewNewBadge: ImageView = root.findViewById<ImageView>(R.id.image_view_new_badge)!!
    val layoutAds: RelativeLayout = root.findViewById<RelativeLayout>(R.id.layout_ads)!!
    val layoutEditorOverlay: FrameLayout = root.findViewById<FrameLayout>(R.id.layout_editor_overlay)!!
    val layoutMainPanel: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_main_panel)!!
    val layoutBottomPanel: ConstraintLayout = root.findViewById<ConstraintLayout>(R.id.layout_bottom_panel)!!
    val layoutMainMenu: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_main_menu)!!
    /**
     * Each menu entry is bound as a separate icon and label pair, so callers change one entry's
     * image and text independently. Nothing here links a pair to its options panel.
     */
    val imgMenuLayout: ImageView = root.findViewById<ImageView>(R.id.img_menu_layout)!!
    val textMenuLayout: TextView = root.findViewById<TextView>(R.id.text_menu_layout)!!
    val imgMenuBorder: ImageView = root.findViewById<ImageView>(R.id.img_menu_border)!!
    val textMenuBorder: TextView = root.findViewById<TextView>(R.id.text_menu_border)!!
    val imgMenuBackground: ImageView = root.findViewById<ImageView>(R.id.img_menu_background)!!
    val textMenuBackground: TextView = root.findViewById<TextView>(R.id.text_menu_background)!!
    val imgMenuFilter: ImageView = root.findViewById<ImageView>(R.id.img_menu_filter)!!
    val textMenuFilter: TextView = root.findViewById<TextView>(R.id.text_menu_filter)!!
    val imgIndicatorFilter: ImageView = root.findViewById<ImageView>(R.id.img_indicator_filter)!!
    val layoutRatioMenu: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_ratio_menu)!!
    /**
     * recyclerRatio, rvRatio and ratioList read three different ids. A view carries a single id,
     * so these are three separate RecyclerViews, and setting an adapter on one leaves the others
     * unchanged.
     */
    val recyclerRatio: RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_ratio)!!
    val layoutSpacingOptions: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_spacing_options)!!
    val layoutRatioOptions: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_ratio_options)!!
    val layoutBackgroundOptions: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_background_options)!!
    val layoutBackgroundExtra: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_background_extra)!!
    val layoutFilterOptions: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_filter_options)!!
    val layoutFilterExtra: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_filter_extra)!!
    val layoutTopOptions: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_top_options)!!
    val layoutBottomOptions: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_bottom_options)!!
    val layoutCollage: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_collage)!!
    val layoutRatio: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_ratio)!!
    val layoutBorder: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_border)!!
    val layoutBackground: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_background)!!
    val layoutBlur: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_blur)!!
    val layoutPhoto: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_photo)!!
    val layoutImageOptions: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_image_options)!!
    /**
     * Like rvRatio, each rv list has its own id, distinct from blurList, colorList, patternList
     * and filterList below. Each such pair is therefore two separate RecyclerViews.
     */
    val rvBackgroundType: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_background_type)!!
    val rvBlur: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_blur)!!
    val rvColor: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_color)!!
    val rvFilter: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_filter)!!
    val rvPattern: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_pattern)!!
    val rvRatio: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_ratio)!!
    val layoutPanel: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_panel)!!
    val layoutList: RecyclerView = root.findViewById<RecyclerView>(R.id.layout_list)!!
    val collageItemList: RecyclerView = root.findViewById<RecyclerView>(R.id.collage_item_list)!!
    val blurList: RecyclerView = root.findViewById<RecyclerView>(R.id.blur_list)!!
    /**
     * Exposes progress, max and setOnSeekBarChangeListener directly. The binding sets no listener
     * or range, so whatever the layout declares applies until a caller changes it.
     */
    val blurSeekBar: SeekBar = root.findViewById<SeekBar>(R.id.blur_seek_bar)!!
    val blurAmountSeekBar: SeekBar = root.findViewById<SeekBar>(R.id.blur_amount_seek_bar)!!
    val colorList: RecyclerView = root.findViewById<RecyclerView>(R.id.color_list)!!
    val patternList: RecyclerView = root.findViewById<RecyclerView>(R.id.pattern_list)!!
    val ratioList: RecyclerView = root.findViewById<RecyclerView>(R.id.ratio_list)!!
    val mainFunctionList: RecyclerView = root.findViewById<RecyclerView>(R.id.main_function_list)!!
    val spacingPanel: LinearLayout = root.findViewById<LinearLayout>(R.id.spacing_panel)!!
    /**
     * Each of the border, space and corner seek bars has a matching value TextView. The binding
     * does not link them, so a caller must update the text itself whenever the progress changes.
     */
    val borderValueText: TextView = root.findViewById<TextView>(R.id.border_value_text)!!
    val borderSeekBar: SeekBar = root.findViewById<SeekBar>(R.id.border_seek_bar)!!
    val spaceValueText: TextView = root.findViewById<TextView>(R.id.space_value_text)!!
    val spaceSeekBar: SeekBar = root.findViewById<SeekBar>(R.id.space_seek_bar)!!
    val cornerValueText: TextView = root.findViewById<TextView>(R.id.corner_value_text)!!
    val cornerSeekBar: SeekBar = root.findViewById<SeekBar>(R.id.corner_seek_bar)!!
    val borderOptionPanel: LinearLayout = root.findViewById<LinearLayout>(R.id.border_option_panel)!!
    val borderLineImageOption: View = root.findViewById<View>(R.id.border_line_image_option)!!
    val shadowOptionPanel: LinearLayout = root.findViewById<LinearLayout>(R.id.shadow_option_panel)!!
    val shadowLine: View = root.findViewById<View>(R.id.shadow_line)!!
    /**
     * The four tabs are bound as container, icon and text triples with parallel names. Nothing in
     * the binding ties a tab to a panel or marks one as selected.
     */
    val firstTab: LinearLayout = root.findViewById<LinearLayout>(R.id.first_tab)!!
    val firstTabIcon: ImageView = root.findViewById<ImageView>(R.id.first_tab_icon)!!
    val firstTabText: TextView = root.findViewById<TextView>(R.id.first_tab_text)!!
    val secondTab: LinearLayout = root.findViewById<LinearLayout>(R.id.second_tab)!!
    val secondTabIcon: ImageView = root.findViewById<ImageView>(R.id.second_tab_icon)!!
    val secondTabText: TextView = root.findViewById<TextView>(R.id.second_tab_text)!!
    val thirdTab: LinearLayout = root.findViewById<LinearLayout>(R.id.third_tab)!!
    val thirdTabIcon: ImageView = root.findViewById<ImageView>(R.id.third_tab_icon)!!
    val thirdTabText: TextView = root.findViewById<TextView>(R.id.third_tab_text)!!
    val fourthTab: LinearLayout = root.findViewById<LinearLayout>(R.id.fourth_tab)!!
    val fourthTabIcon: ImageView = root.findViewById<ImageView>(R.id.fourth_tab_icon)!!
    val fourthTabText: TextView = root.findViewById<TextView>(R.id.fourth_tab_text)!!
    val filterList: RecyclerView = root.findViewById<RecyclerView>(R.id.filter_list)!!
    /**
     * These properties keep the layout's own id names. They are resolved and type-checked like the
     * rest, so a missing id among them fails construction in the same way.
     */
    val panelF0: LinearLayout = root.findViewById<LinearLayout>(R.id.panel_f0)!!
    val panelS: LinearLayout = root.findViewById<LinearLayout>(R.id.panel_s)!!
    val frameS0: FrameLayout = root.findViewById<FrameLayout>(R.id.frame_s0)!!
    val iconM: ImageView = root.findViewById<ImageView>(R.id.icon_m)!!
    val iconN: ImageView = root.findViewById<ImageView>(R.id.icon_n)!!
    val iconO: ImageView = root.findViewById<ImageView>(R.id.icon_o)!!
    val iconP: ImageView = root.findViewById<ImageView>(R.id.icon_p)!!
    val iconQ: ImageView = root.findViewById<ImageView>(R.id.icon_q)!!
    val labelL0: TextView = root.findViewById<TextView>(R.id.label_l0)!!
    val labelM0: TextView = root.findViewById<TextView>(R.id.label_m0)!!
    val labelN0: TextView = root.findViewById<TextView>(R.id.label_n0)!!
    val labelO0Alt: TextView = root.findViewById<TextView>(R.id.label_o0_alt)!!
    val labelP0: TextView = root.findViewById<TextView>(R.id.label_p0)!!
    val seekBarD0: SeekBar = root.findViewById<SeekBar>(R.id.seek_bar_d0)!!
    val seekBarC0: SeekBar = root.findViewById<SeekBar>(R.id.seek_bar_c0)!!
    /**
     * The image tool list, its adjust seek bar and the value text are independent views. A caller
     * pairing the bar with the text must keep both in step itself.
     */
    val imageToolList: RecyclerView = root.findViewById<RecyclerView>(R.id.image_tool_list)!!
    val imageAdjustSeekBar: SeekBar = root.findViewById<SeekBar>(R.id.image_adjust_seek_bar)!!
    /**
     * The last lookup. Every property is filled before the constructor returns, so no property of
     * a binding that inflate returned is ever null.
     */
    val imageAdjustValueText: TextView = root.findViewById<TextView>(R.id.image_adjust_value_text)!!

    companion object {
        /**
         * Inflates with a null parent and attachToParent false. The root's layout_* attributes
         * therefore produce no LayoutParams, and the root sits in no hierarchy until the caller
         * attaches it, for example through setContentView. A layout whose root is not a
         * FrameLayout throws ClassCastException. Each call builds a new view tree and a new
         * binding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEdit1Binding =
            ActivityEdit1Binding(inflater.inflate(R.layout.activity_edit1, null, false) as FrameLayout)
    }
}
