/*
 * Typed holder for the views of the activity_no_crop layout. inflate inflates that layout with no
 * parent and hands the result to bind. bind looks up each child by an id named like its field,
 * casts it to the declared widget type and passes everything to the constructor in one fixed
 * argument order. The constructor only stores references, and getRoot returns the inflated top
 * view, which bind casts to ConstraintLayout. panelItem is the one member that is not a single
 * widget: it is a FrameBinding assembled from two looked-up views.
 */
package app.garneno.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import instagram.panocut.R;

import com.google.android.material.card.MaterialCardView;

import instagram.panocut.utils.ZoomImageView;
import instagram.panocut.views.BackgroundFrameLayout;

/**
 * Every field is public and final and is set once in the constructor, so callers read views
 * directly and cannot swap one after binding. Declaration order here does not follow the
 * constructor or bind order, so match a field to its argument by name, never by position in this
 * list.
 */
public final class EditScreenBinding implements ViewBinding {
    /**
     * BackgroundFrameLayout is a project view class. bind casts R.id.backgroundLayout to it, so
     * the layout must declare that class for this id, or the cast throws ClassCastException.
     */
    public final BackgroundFrameLayout backgroundLayout;
    public final ConstraintLayout backgroundPanel;
    /**
     * Not a view but a nested FrameBinding, which bind builds inline from the views with ids
     * panelItem and panelItemText under this same root. Reach those views through that binding.
     */
    public final FrameBinding panelItem;

    public final FrameLayout bottomFrame;
    /**
     * The second constructor argument, right after root, and the first child bind looks up.
     */
    public final RelativeLayout previewContainer;
    /**
     * infoCard and colorCard are MaterialCardViews, while cardSeekBarA0 through cardSeekBarD11 are plain
     * CardViews. Code that needs Material card features works only with the first two.
     */
    public final MaterialCardView infoCard;
    public final MaterialCardView colorCard;
    /**
     * colorFrame arrives right after colorCard in the argument list, while bottomFrame arrives
     * right after panelItem. Both are FrameLayouts, so the compiler cannot tell them apart if they
     * are moved.
     */
    public final FrameLayout colorFrame;

    /**
     * The four cardSeekBar fields are declared here as D11, A0, C0, B0, but the constructor takes
     * them in A0, B0, C0, D11 order, directly after sizeText.
     */
    public final CardView cardSeekBarD11;
    public final CardView cardSeekBarA0;
    public final CardView cardSeekBarC0;
    public final CardView cardSeekBarB0;
    /**
     * divider and divider2 are typed as plain View, so bind's cast accepts whatever widget the
     * layout puts at those ids.
     */
    public final View divider;
    public final View divider2;

    /**
     * Last constructor parameter and last lookup in bind. It is another ConstraintLayout, like
     * root and the panels, so its position alone decides which view lands here.
     */
    public final ConstraintLayout canvasView;

    /**
     * This is the AppCompat Toolbar, not android.widget.Toolbar. The layout must use the AppCompat
     * class at R.id.toolbar for bind's cast to succeed.
     */
    public final Toolbar toolbar;
    /**
     * toolbarPanel is passed early, just after divider, while toolbar is passed near the end after
     * infoCard, so the two sit far apart in the argument list.
     */
    public final ConstraintLayout toolbarPanel;

    /**
     * These thirteen AppCompatImageView fields, from iconEight to cropFixed, reach the constructor
     * as one unbroken run of same-typed parameters, from cropCustom to iconThirteen. Reordering
     * lookups inside that run in bind would still compile but attach views to the wrong fields.
     */
    public final AppCompatImageView iconEight;
    public final AppCompatImageView backgroundImage;
    public final AppCompatImageView iconFive;
    public final AppCompatImageView cropSticker;
    public final AppCompatImageView iconNine;
    public final AppCompatImageView cropCustom;
    public final AppCompatImageView iconSeven;
    public final AppCompatImageView iconSix;
    public final AppCompatImageView iconTen;
    public final AppCompatImageView iconThirteen;
    public final AppCompatImageView cropMaterial;
    public final AppCompatImageView iconTwelve;
    public final AppCompatImageView cropFixed;

    public final FrameLayout startFrameLayout;
    public final FrameLayout endFrameLayout;

    /**
     * These six text views reach the constructor consecutively as scaleValueText, shadowValueText,
     * shadowAngleText, shadowDistanceText, shadowOpacityText and labelSix, right after divider2.
     */
    public final AppCompatTextView shadowOpacityText;
    public final AppCompatTextView shadowDistanceText;
    public final AppCompatTextView scaleValueText;
    public final AppCompatTextView labelSix;
    public final AppCompatTextView shadowAngleText;
    public final AppCompatTextView shadowValueText;

    /**
     * overlayIconOne and overlayIconTwo follow zoomImageView in the argument list. That one
     * ZoomImageView parameter separates them from the run of thirteen image views.
     */
    public final AppCompatImageView overlayIconOne;
    public final AppCompatImageView overlayIconTwo;
    public final FrameLayout overlayLayout;
    /**
     * These sixteen ConstraintLayouts, from panelOne to borderPanel, are passed as one consecutive
     * run beginning with panelOne, borderPanel, layoutPanelBackground. They share a type with
     * root, seekPanel, backgroundPanel, toolbarPanel and canvasView, so each lookup in bind must
     * line up with the parameter of the same name.
     */
    public final ConstraintLayout panelOne;
    public final ConstraintLayout panelFifteen;
    public final ConstraintLayout panelTexture;
    public final ConstraintLayout panelColor;
    public final ConstraintLayout panelFourteen;
    public final ConstraintLayout panelNine;
    public final ConstraintLayout panelEight;
    public final ConstraintLayout panelEleven;
    public final ConstraintLayout panelSeven;
    public final ConstraintLayout panelSticker;
    public final ConstraintLayout panelSixteen;
    public final ConstraintLayout panelTen;
    public final ConstraintLayout panelThirteen;
    public final ConstraintLayout layoutPanelBackground;
    public final ConstraintLayout panelTwelve;
    public final ConstraintLayout borderPanel;

    /**
     * There are eleven RecyclerViews. filterList is passed on its own right after panelSixteen,
     * and the other ten follow bottomFrame in the order listOne, transformRecycler, hueRecycler,
     * listFour, listFive, grainRecycler, listSeven, borderRecycler, listNine, listTen.
     */
    public final RecyclerView borderRecycler;
    public final RecyclerView listFive;
    public final RecyclerView listFour;
    public final RecyclerView listNine;
    public final RecyclerView listOne;
    public final RecyclerView listSeven;
    public final RecyclerView grainRecycler;
    public final RecyclerView listTen;
    public final RecyclerView hueRecycler;
    public final RecyclerView transformRecycler;
    /**
     * The eleven AppCompatSeekBar fields are passed as seekBarA0, seekBarB0, then seekPanel, then
     * seekBarC0, seekBarD11, seekBarRotate and seekSix through seekEleven.
     */
    public final AppCompatSeekBar seekEight;
    public final RecyclerView filterList;
    public final AppCompatSeekBar seekEleven;
    public final AppCompatSeekBar seekBarRotate;
    public final AppCompatSeekBar seekBarD11;
    public final AppCompatSeekBar seekNine;
    public final AppCompatSeekBar seekBarA0;
    public final ConstraintLayout seekPanel;
    public final AppCompatSeekBar seekSeven;
    public final AppCompatSeekBar seekSix;
    public final AppCompatSeekBar seekTen;
    public final AppCompatSeekBar seekBarC0;
    public final AppCompatSeekBar seekBarB0;
    /**
     * zoomImageView is a custom ZoomImageView. Its zoom behaviour lives in that class, not in this
     * binding.
     */
    public final ZoomImageView zoomImageView;
    /**
     * A plain android.widget.SeekBar, unlike the eleven AppCompatSeekBar fields. Because
     * AppCompatSeekBar extends SeekBar, bind's cast would accept either class at R.id.zoomSeekBar.
     */
    public final SeekBar zoomSeekBar;

    /**
     * The inflated view itself, not a looked-up child. bind casts its argument to
     * ConstraintLayout, so bind must receive the layout's top view, and getRoot returns that same
     * object.
     */
    public final ConstraintLayout root;
    public final TextView sizeText;
    /**
     * labelA0 through labelD11 and labelA through labelD are eight AppCompatTextViews passed as
     * one consecutive run: A0, B0, C0 and D11 first, then A, B, C and D. zoomValueText and
     * borderWidthText follow them.
     */
    public final AppCompatTextView labelD;
    public final AppCompatTextView labelA;
    public final AppCompatTextView labelD11;
    public final AppCompatTextView zoomValueText;
    public final AppCompatTextView labelA0;
    public final AppCompatTextView labelC;
    public final AppCompatTextView labelB;
    public final AppCompatTextView borderWidthText;
    /**
     * valueText and sizeText are plain TextViews, while labelA0 through borderWidthText are
     * AppCompatTextViews, so those two stay outside the numbered value group.
     */
    public final TextView valueText;
    public final AppCompatTextView labelC0;
    public final AppCompatTextView labelB0;
    /**
     * The three tool rows are passed as toolRowOne, toolRowTwo, toolRowThree directly after
     * filterList, unlike their declaration order here.
     */
    public final LinearLayoutCompat toolRowOne;
    public final LinearLayoutCompat toolRowThree;
    public final LinearLayoutCompat toolRowTwo;

    /**
     * Stores each argument in the field of the same name and does nothing else: no lookup, null
     * check or listener setup. Any caller other than bind must pass views in exactly this order.
     * Many adjacent parameters share a type, so a misplaced argument compiles and binds the wrong
     * view without error.
     */
    public EditScreenBinding(ConstraintLayout root, RelativeLayout previewContainer, SeekBar zoomSeekBar, TextView valueText, TextView sizeText, CardView cardSeekBarA0, CardView cardSeekBarB0, CardView cardSeekBarC0, CardView cardSeekBarD11, View divider, ConstraintLayout toolbarPanel, AppCompatImageView cropCustom, AppCompatImageView cropFixed, AppCompatImageView cropMaterial, AppCompatImageView cropSticker, AppCompatImageView iconFive, AppCompatImageView iconSix, AppCompatImageView iconSeven, AppCompatImageView iconEight, AppCompatImageView iconNine, AppCompatImageView iconTen, AppCompatImageView backgroundImage, AppCompatImageView iconTwelve, AppCompatImageView iconThirteen, ZoomImageView zoomImageView, AppCompatImageView overlayIconOne, AppCompatImageView overlayIconTwo, ConstraintLayout panelOne, ConstraintLayout borderPanel, ConstraintLayout layoutPanelBackground, ConstraintLayout panelColor, ConstraintLayout panelTexture, ConstraintLayout panelSticker, ConstraintLayout panelSeven, ConstraintLayout panelEight, ConstraintLayout panelNine, ConstraintLayout panelTen, ConstraintLayout panelEleven, ConstraintLayout panelTwelve, ConstraintLayout panelThirteen, ConstraintLayout panelFourteen, ConstraintLayout panelFifteen, ConstraintLayout panelSixteen, RecyclerView filterList, LinearLayoutCompat toolRowOne, LinearLayoutCompat toolRowTwo, LinearLayoutCompat toolRowThree, MaterialCardView colorCard, FrameLayout colorFrame, BackgroundFrameLayout backgroundLayout, ConstraintLayout backgroundPanel, FrameBinding panelItem, FrameLayout bottomFrame, RecyclerView listOne, RecyclerView transformRecycler, RecyclerView hueRecycler, RecyclerView listFour, RecyclerView listFive, RecyclerView grainRecycler, RecyclerView listSeven, RecyclerView borderRecycler, RecyclerView listNine, RecyclerView listTen, AppCompatSeekBar seekBarA0, AppCompatSeekBar seekBarB0, ConstraintLayout seekPanel, AppCompatSeekBar seekBarC0, AppCompatSeekBar seekBarD11, AppCompatSeekBar seekBarRotate, AppCompatSeekBar seekSix, AppCompatSeekBar seekSeven, AppCompatSeekBar seekEight, AppCompatSeekBar seekNine, AppCompatSeekBar seekTen, AppCompatSeekBar seekEleven, FrameLayout overlayLayout, View divider2, AppCompatTextView scaleValueText, AppCompatTextView shadowValueText, AppCompatTextView shadowAngleText, AppCompatTextView shadowDistanceText, AppCompatTextView shadowOpacityText, AppCompatTextView labelSix, MaterialCardView infoCard, Toolbar toolbar, AppCompatTextView labelA0, AppCompatTextView labelB0, AppCompatTextView labelC0, AppCompatTextView labelD11, AppCompatTextView labelA, AppCompatTextView labelB, AppCompatTextView labelC, AppCompatTextView labelD, AppCompatTextView zoomValueText, AppCompatTextView borderWidthText, FrameLayout startFrameLayout, FrameLayout endFrameLayout, ConstraintLayout canvasView) {
        this.root = root;
        this.previewContainer = previewContainer;
        this.zoomSeekBar = zoomSeekBar;
        this.valueText = valueText;
        this.sizeText = sizeText;
        this.cardSeekBarA0 = cardSeekBarA0;
        this.cardSeekBarB0 = cardSeekBarB0;
        this.cardSeekBarC0 = cardSeekBarC0;
        this.cardSeekBarD11 = cardSeekBarD11;
        this.divider = divider;
        this.toolbarPanel = toolbarPanel;
        this.cropCustom = cropCustom;
        this.cropFixed = cropFixed;
        this.cropMaterial = cropMaterial;
        this.cropSticker = cropSticker;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.backgroundImage = backgroundImage;
        this.iconTwelve = iconTwelve;
        this.iconThirteen = iconThirteen;
        this.zoomImageView = zoomImageView;
        this.overlayIconOne = overlayIconOne;
        this.overlayIconTwo = overlayIconTwo;
        this.panelOne = panelOne;
        this.borderPanel = borderPanel;
        this.layoutPanelBackground = layoutPanelBackground;
        this.panelColor = panelColor;
        this.panelTexture = panelTexture;
        this.panelSticker = panelSticker;
        this.panelSeven = panelSeven;
        this.panelEight = panelEight;
        this.panelNine = panelNine;
        this.panelTen = panelTen;
        this.panelEleven = panelEleven;
        this.panelTwelve = panelTwelve;
        this.panelThirteen = panelThirteen;
        this.panelFourteen = panelFourteen;
        this.panelFifteen = panelFifteen;
        this.panelSixteen = panelSixteen;
        this.filterList = filterList;
        this.toolRowOne = toolRowOne;
        this.toolRowTwo = toolRowTwo;
        this.toolRowThree = toolRowThree;
        this.colorCard = colorCard;
        this.colorFrame = colorFrame;
        this.backgroundLayout = backgroundLayout;
        this.backgroundPanel = backgroundPanel;
        this.panelItem = panelItem;
        this.bottomFrame = bottomFrame;
        this.listOne = listOne;
        this.transformRecycler = transformRecycler;
        this.hueRecycler = hueRecycler;
        this.listFour = listFour;
        this.listFive = listFive;
        this.grainRecycler = grainRecycler;
        this.listSeven = listSeven;
        this.borderRecycler = borderRecycler;
        this.listNine = listNine;
        this.listTen = listTen;
        this.seekBarA0 = seekBarA0;
        this.seekBarB0 = seekBarB0;
        // seekPanel is passed between seekBarB0 and seekBarC0 rather than after the seek bars. A
        // seek bar inserted here has to keep that slot intact.
        this.seekPanel = seekPanel;
        this.seekBarC0 = seekBarC0;
        this.seekBarD11 = seekBarD11;
        this.seekBarRotate = seekBarRotate;
        this.seekSix = seekSix;
        this.seekSeven = seekSeven;
        this.seekEight = seekEight;
        this.seekNine = seekNine;
        this.seekTen = seekTen;
        this.seekEleven = seekEleven;
        this.overlayLayout = overlayLayout;
        this.divider2 = divider2;
        this.scaleValueText = scaleValueText;
        this.shadowValueText = shadowValueText;
        this.shadowAngleText = shadowAngleText;
        this.shadowDistanceText = shadowDistanceText;
        this.shadowOpacityText = shadowOpacityText;
        this.labelSix = labelSix;
        this.infoCard = infoCard;
        this.toolbar = toolbar;
        this.labelA0 = labelA0;
        this.labelB0 = labelB0;
        this.labelC0 = labelC0;
        this.labelD11 = labelD11;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.zoomValueText = zoomValueText;
        this.borderWidthText = borderWidthText;
        this.startFrameLayout = startFrameLayout;
        this.endFrameLayout = endFrameLayout;
        this.canvasView = canvasView;
    }


    /**
     * Inflates with a null parent and attachToRoot false. The new view is attached nowhere and
     * gets no layout params from a parent, so the caller places getRoot() itself, for example
     * through setContentView. All lookups are then delegated to bind.
     */
    public static EditScreenBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_no_crop, null, false));
    }

    /**
     * Each findViewById searches the given view and its descendants. When an id is absent it
     * returns null, and casting null succeeds, so the matching field ends up null and nothing is
     * thrown here. A view that exists but has an unexpected class makes its cast throw
     * ClassCastException. Argument order must match the constructor exactly.
     */
    public static EditScreenBinding bind(View view) {
        // The one nested binding in the list is built inline: a FrameBinding from the views with
        // ids panelItem and panelItemText, plus the literal 0 as its last argument. Its view
        // arguments are looked up and cast just like the rest.
        return new EditScreenBinding(
                (ConstraintLayout) view,
                (RelativeLayout) view.findViewById(R.id.previewContainer),
                (SeekBar) view.findViewById(R.id.zoomSeekBar),
                (TextView) view.findViewById(R.id.valueText),
                (TextView) view.findViewById(R.id.sizeText),
                (CardView) view.findViewById(R.id.cardSeekBarA0),
                (CardView) view.findViewById(R.id.cardSeekBarB0),
                (CardView) view.findViewById(R.id.cardSeekBarC0),
                (CardView) view.findViewById(R.id.cardSeekBarD11),
                (View) view.findViewById(R.id.divider),
                (ConstraintLayout) view.findViewById(R.id.toolbarPanel),
                (AppCompatImageView) view.findViewById(R.id.cropCustom),
                (AppCompatImageView) view.findViewById(R.id.cropFixed),
                (AppCompatImageView) view.findViewById(R.id.cropMaterial),
                (AppCompatImageView) view.findViewById(R.id.cropSticker),
                (AppCompatImageView) view.findViewById(R.id.iconFive),
                (AppCompatImageView) view.findViewById(R.id.iconSix),
                (AppCompatImageView) view.findViewById(R.id.iconSeven),
                (AppCompatImageView) view.findViewById(R.id.iconEight),
                (AppCompatImageView) view.findViewById(R.id.iconNine),
                (AppCompatImageView) view.findViewById(R.id.iconTen),
                (AppCompatImageView) view.findViewById(R.id.backgroundImage),
                (AppCompatImageView) view.findViewById(R.id.iconTwelve),
                (AppCompatImageView) view.findViewById(R.id.iconThirteen),
                (ZoomImageView) view.findViewById(R.id.zoomImageView),
                (AppCompatImageView) view.findViewById(R.id.overlayIconOne),
                (AppCompatImageView) view.findViewById(R.id.overlayIconTwo),
                (ConstraintLayout) view.findViewById(R.id.panelOne),
                (ConstraintLayout) view.findViewById(R.id.borderPanel),
                (ConstraintLayout) view.findViewById(R.id.layoutPanelBackground),
                (ConstraintLayout) view.findViewById(R.id.panelColor),
                (ConstraintLayout) view.findViewById(R.id.panelTexture),
                (ConstraintLayout) view.findViewById(R.id.panelSticker),
                (ConstraintLayout) view.findViewById(R.id.panelSeven),
                (ConstraintLayout) view.findViewById(R.id.panelEight),
                (ConstraintLayout) view.findViewById(R.id.panelNine),
                (ConstraintLayout) view.findViewById(R.id.panelTen),
                (ConstraintLayout) view.findViewById(R.id.panelEleven),
                (ConstraintLayout) view.findViewById(R.id.panelTwelve),
                (ConstraintLayout) view.findViewById(R.id.panelThirteen),
                (ConstraintLayout) view.findViewById(R.id.panelFourteen),
                (ConstraintLayout) view.findViewById(R.id.panelFifteen),
                (ConstraintLayout) view.findViewById(R.id.panelSixteen),
                (RecyclerView) view.findViewById(R.id.filterList),
                (LinearLayoutCompat) view.findViewById(R.id.toolRowOne),
                (LinearLayoutCompat) view.findViewById(R.id.toolRowTwo),
                (LinearLayoutCompat) view.findViewById(R.id.toolRowThree),
                (MaterialCardView) view.findViewById(R.id.colorCard),
                (FrameLayout) view.findViewById(R.id.colorFrame),
                (BackgroundFrameLayout) view.findViewById(R.id.backgroundLayout),
                (ConstraintLayout) view.findViewById(R.id.backgroundPanel),
                new FrameBinding((FrameLayout) view.findViewById(R.id.panelItem), (FrameLayout) view.findViewById(R.id.panelItem), (AppCompatTextView) view.findViewById(R.id.panelItemText), 0),
                (FrameLayout) view.findViewById(R.id.bottomFrame),
                (RecyclerView) view.findViewById(R.id.listOne),
                (RecyclerView) view.findViewById(R.id.transformRecycler),
                (RecyclerView) view.findViewById(R.id.hueRecycler),
                (RecyclerView) view.findViewById(R.id.listFour),
                (RecyclerView) view.findViewById(R.id.listFive),
                (RecyclerView) view.findViewById(R.id.grainRecycler),
                (RecyclerView) view.findViewById(R.id.listSeven),
                (RecyclerView) view.findViewById(R.id.borderRecycler),
                (RecyclerView) view.findViewById(R.id.listNine),
                (RecyclerView) view.findViewById(R.id.listTen),
                (AppCompatSeekBar) view.findViewById(R.id.seekBarA0),
                (AppCompatSeekBar) view.findViewById(R.id.seekBarB0),
                (ConstraintLayout) view.findViewById(R.id.seekPanel),
                (AppCompatSeekBar) view.findViewById(R.id.seekBarC0),
                (AppCompatSeekBar) view.findViewById(R.id.seekBarD11),
                (AppCompatSeekBar) view.findViewById(R.id.seekBarRotate),
                (AppCompatSeekBar) view.findViewById(R.id.seekSix),
                (AppCompatSeekBar) view.findViewById(R.id.seekSeven),
                (AppCompatSeekBar) view.findViewById(R.id.seekEight),
                (AppCompatSeekBar) view.findViewById(R.id.seekNine),
                (AppCompatSeekBar) view.findViewById(R.id.seekTen),
                (AppCompatSeekBar) view.findViewById(R.id.seekEleven),
                (FrameLayout) view.findViewById(R.id.overlayLayout),
                (View) view.findViewById(R.id.divider2),
                (AppCompatTextView) view.findViewById(R.id.scaleValueText),
                (AppCompatTextView) view.findViewById(R.id.shadowValueText),
                (AppCompatTextView) view.findViewById(R.id.shadowAngleText),
                (AppCompatTextView) view.findViewById(R.id.shadowDistanceText),
                (AppCompatTextView) view.findViewById(R.id.shadowOpacityText),
                (AppCompatTextView) view.findViewById(R.id.labelSix),
                (MaterialCardView) view.findViewById(R.id.infoCard),
                (Toolbar) view.findViewById(R.id.toolbar),
                (AppCompatTextView) view.findViewById(R.id.labelA0),
                (AppCompatTextView) view.findViewById(R.id.labelB0),
                (AppCompatTextView) view.findViewById(R.id.labelC0),
                (AppCompatTextView) view.findViewById(R.id.labelD11),
                (AppCompatTextView) view.findViewById(R.id.labelA),
                (AppCompatTextView) view.findViewById(R.id.labelB),
                (AppCompatTextView) view.findViewById(R.id.labelC),
                (AppCompatTextView) view.findViewById(R.id.labelD),
                (AppCompatTextView) view.findViewById(R.id.zoomValueText),
                (AppCompatTextView) view.findViewById(R.id.borderWidthText),
                (FrameLayout) view.findViewById(R.id.startFrameLayout),
                (FrameLayout) view.findViewById(R.id.endFrameLayout),
                (ConstraintLayout) view.findViewById(R.id.canvasView));
    }

    /**
     * Returns the ConstraintLayout stored from bind's argument, which is the same view inflate
     * produced. No lookup happens on this call.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
