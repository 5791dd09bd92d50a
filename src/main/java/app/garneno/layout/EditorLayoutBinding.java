/*
 * Holds the editor screen's views, gathered in two ways: the constructor stores every view passed
 * to it, then looks up a second set of views by ID under root. The first set arrives as positional
 * arguments in an order that partly differs from the field order. The second set is filled with
 * findViewById after all assignments, so root must already be stored and non-null when those
 * lookups run. Every field is public and final, so callers read views directly and the set is
 * fixed once construction ends.
 */
package app.garneno.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import com.google.android.material.card.MaterialCardView;

import binding.LayoutBinding;
import instagram.panocut.utils.ZoomImageViewBatch;
import instagram.panocut.views.BackgroundFrameLayout;

/**
 * Final class that exposes fields rather than getters; code that needs a view reads the field on
 * this object.
 */
public final class EditorLayoutBinding implements LayoutBinding {
    
    /**
     * Passed in by the caller; it is both the value of getRoot and the view under which every
     * by-ID lookup in the constructor searches.
     */
    public final ConstraintLayout root;
    
    public final RelativeLayout mainLayout;
    
    public final RecyclerView recycler;
    
    /**
     * A plain SeekBar, unlike the AppCompatSeekBar fields below. Because AppCompatSeekBar extends
     * SeekBar, an AppCompatSeekBar would still compile in this slot, but a plain SeekBar cannot go
     * into the AppCompatSeekBar slots.
     */
    public final SeekBar shadowSeekBar;
    
    public final TextView titleText;
    
    public final TextView subtitleText;
    
    /**
     * cardOne to cardFour take CardView, so a MaterialCardView, being a CardView subclass, would
     * also compile in these four slots.
     */
    public final CardView cardOne;
    
    public final CardView cardTwo;
    
    public final CardView cardThree;
    
    public final CardView cardFour;
    
    /**
     * Typed as plain View, so any view may fill it.
     */
    public final View selectedViewBorderUI;
    
    /**
     * panelTop and panelBottom are separated by imageView in the argument list.
     */
    public final ConstraintLayout panelTop;
    
    public final ImageView imageView;
    
    public final ConstraintLayout panelBottom;
    
    /**
     * Passed in this same order, as nine consecutive AppCompatImageView arguments from
     * ivBackground to ivResetOpacity.
     */
    public final AppCompatImageView ivBackground;
    public final AppCompatImageView ivLight;
    public final AppCompatImageView ivTexture;
    public final AppCompatImageView ivColorTab;
    public final AppCompatImageView ivPatternTab;
    public final AppCompatImageView ivResetBrightness;
    public final AppCompatImageView ivResetContrast;
    public final AppCompatImageView ivResetSaturation;
    public final AppCompatImageView ivResetOpacity;
    
    public final AppCompatImageView imageViewRightTopIcon;
    public final AppCompatImageView iconColor;
    public final AppCompatImageView iconTop;
    public final AppCompatImageView iconBottom;
    
    /**
     * The one ZoomImageViewBatch field; it sits between iconBottom and iconGradient in the
     * parameter list and splits the image arguments.
     */
    public final ZoomImageViewBatch ivMainImage;
    
    public final AppCompatImageView iconGradient;
    public final AppCompatImageView iconRight;
    
    /**
     * The parameter list takes these in this same order, with layoutCanvas first and
     * layoutPlaceholder last, right after iconRight.
     */
    public final ConstraintLayout layoutCanvas, layoutAdjust, layoutCorner, layoutBorder, layoutBrightness, layoutContrast, layoutSaturation, layoutOpacity, layoutSize, layoutFlip, layoutElements, layoutEffects, layoutEffectTabs, layoutBorderOptions, layoutBatchList, layoutPlaceholder;
    
    public final RecyclerView toolList;
    
    /**
     * toolbarLeft, toolbarRight and toolbarBottom follow toolList in the argument list in this
     * order.
     */
    public final LinearLayoutCompat toolbarLeft, toolbarRight, toolbarBottom;
    
    /**
     * cardMaterial is a MaterialCardView argument, while cardL1, cardOption and cardTexture, of
     * the same type, are looked up by ID.
     */
    public final MaterialCardView cardMaterial;
    
    public final FrameLayout overlayFrame;
    
    /**
     * Uses the BackgroundFrameLayout type, which sets it apart from the FrameLayout overlayFrame
     * just before it.
     */
    public final BackgroundFrameLayout frameOverlay;
    
    public final ConstraintLayout sectionBorder, sectionShadow;
    
    /**
     * Stored as passed; the constructor does not look into it.
     */
    public final FrameBinding innerBinding;
    
    public final FrameLayout frameExtra;
    
    /**
     * Passed in argument order from rvBatchImages to modeList, and modeList directly precedes
     * sbBrightness.
     */
    public final RecyclerView rvBatchImages, rvEditOptions, rvRatios, rvFilters, rvLight, rvTexture, rvPatterns, rvBorderColors, rvStickerColors, modeList;
    
    /**
     * Only sbBrightness through borderSeekBar come from the caller. The other AppCompatSeekBar
     * fields, such as cornerSeekBar and spacingSeekBar, are found by ID and can be null.
     */
    public final AppCompatSeekBar sbBrightness, sbContrast,
            sbSaturation, sbOpacity, sbScale, lightSeekBar, hueSeekBar, warmthSeekBar, colorSeekBar, modeSeekBar, borderSeekBar;
    
    /**
     * Neither section is looked up by ID; both come only from constructor arguments.
     */
    public final ConstraintLayout sectionCorner, sectionSpacing;
    
    public final FrameLayout flGuideHorizontal;
    
    /**
     * Caller-supplied labels, not null-checked. cornerPercentText, borderWidthText and the shadow
     * texts further down are looked up by ID instead, so they may be null.
     */
    public final AppCompatTextView tvBrightnessTitle, tvBrightnessValue, tvContrastTitle, tvContrastValue, tvSaturationTitle, tvSaturationValue, tvOpacityTitle, tvOpacityValue, tvScaleValue, colorValueText, labelG1, labelH1, labelI1, labelJ1, labelTwo, valueFive;
    
    public final MaterialCardView cardLight;
    
    /**
     * This Toolbar is an argument; no toolbar is looked up by ID.
     */
    public final Toolbar toolbar;

    public final FrameLayout flGuideVertical;

    /**
     * adContainer is the next-to-last argument, directly before sectionSpacing.
     */
    public final FrameLayout adContainer;

    /**
     * Arguments are positional and many share a type: 16 sections, 10 lists, 11 AppCompat seek
     * bars and 16 labels. A swapped pair of the same type still compiles and silently binds the
     * wrong view. The parameter order also differs from the field order: sectionCorner comes between
     * sbContrast and sbSaturation, cardLight and toolbar come between tvSaturationValue and tvOpacityTitle, and
     * sectionSpacing is last. Match the parameter list, not the field list.
     */

    // Views looked up by name (not passed to the constructor)
    public final ConstraintLayout defaultBackgroundLayout;
    /**
     * Like defaultBackgroundLayout above, each field from here to valueTen is set by findViewById
     * on root after the arguments are stored. If the inflated layout has no view with that ID, the
     * field is null; a view of another type throws ClassCastException during construction.
     */
    public final ConstraintLayout noneOptionLayout;
    public final ConstraintLayout backgroundOptionLayout;
    public final ConstraintLayout backgroundPanel;
    public final RecyclerView backgroundTypeList;
    /**
     * Declared with the fully qualified Material Slider type, and the lookup at the end of the
     * constructor is cast to this type.
     */
    public final com.google.android.material.slider.Slider slider;
    public final AppCompatTextView cornerPercentText;
    public final AppCompatTextView borderWidthText;
    public final AppCompatTextView cornerRadiusText;
    public final AppCompatTextView shadowValueText;
    public final AppCompatTextView shadowAngleText;
    public final AppCompatTextView shadowDistanceText;
    public final AppCompatTextView shadowOpacityText;
    public final AppCompatImageView actionButton;
    public final ConstraintLayout adjustSection;
    public final ConstraintLayout borderColorPanel;
    public final MaterialCardView cardL1;
    public final MaterialCardView cardOption;
    public final MaterialCardView cardTexture;
    public final AppCompatImageView colorPickerButton;
    public final AppCompatSeekBar cornerSeekBar;
    /**
     * Looked up by R.id.divider. findViewById returns the first match in root's tree, so if
     * several views share that ID, this field holds only one of them.
     */
    public final View divider;
    public final View firstAdjustIndicator;
    public final View fourthAdjustIndicator;
    public final AppCompatTextView frameOne;
    public final AppCompatTextView frameTwo;
    public final ConstraintLayout functionContainer;
    public final AppCompatImageView iconEleven;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView iconNine;
    public final AppCompatImageView iconTen;
    public final AppCompatImageView iconTexture;
    public final AppCompatImageView iconTwelve;
    public final RecyclerView listM0;
    public final RecyclerView listR0;
    public final ConstraintLayout panelE;
    public final ConstraintLayout panelFive;
    public final ConstraintLayout panelNine;
    public final ConstraintLayout panelSeven;
    public final ConstraintLayout panelTwelve;
    public final AppCompatTextView patternLabel;
    public final View secondAdjustIndicator;
    public final AppCompatSeekBar seekBarA1;
    public final AppCompatSeekBar seekBarB1;
    public final AppCompatSeekBar seekBarC1;
    public final AppCompatSeekBar seekBarZ0;
    public final AppCompatSeekBar seekEight;
    public final AppCompatSeekBar seekFive;
    public final AppCompatSeekBar seekNine;
    public final AppCompatSeekBar seekSeven;
    public final AppCompatSeekBar spacingSeekBar;
    public final AppCompatTextView stickerColorLabel;
    public final View thirdAdjustIndicator;
    public final AppCompatTextView valueEight;
    public final AppCompatTextView valueNine;
    public final AppCompatTextView valueSeven;
    public final AppCompatTextView valueSix;
    public final AppCompatTextView valueTen;

    /**
     * Stores the arguments first and only then runs the lookups. The lookups use only root, so a
     * null root throws NullPointerException at the first findViewById. No argument is
     * null-checked.
     */
    public EditorLayoutBinding(
        ConstraintLayout root,
        RelativeLayout mainLayout,
        RecyclerView recycler,
        SeekBar shadowSeekBar,
        TextView titleText,
        TextView subtitleText,
        CardView cardOne,
        CardView cardTwo,
        CardView cardThree,
        CardView cardFour,
        View selectedViewBorderUI,
        ConstraintLayout panelTop,
        ImageView imageView,
        ConstraintLayout panelBottom,
        AppCompatImageView ivBackground,
        AppCompatImageView ivLight,
        AppCompatImageView ivTexture,
        AppCompatImageView ivColorTab,
        AppCompatImageView ivPatternTab,
        AppCompatImageView ivResetBrightness,
        AppCompatImageView ivResetContrast,
        AppCompatImageView ivResetSaturation,
        AppCompatImageView ivResetOpacity,
        AppCompatImageView imageViewRightTopIcon,
        AppCompatImageView iconColor,
        AppCompatImageView iconTop,
        AppCompatImageView iconBottom,
        ZoomImageViewBatch ivMainImage,
        AppCompatImageView iconGradient,
        AppCompatImageView iconRight,
        ConstraintLayout layoutCanvas,
        ConstraintLayout layoutAdjust,
        ConstraintLayout layoutCorner,
        ConstraintLayout layoutBorder,
        ConstraintLayout layoutBrightness,
        ConstraintLayout layoutContrast,
        ConstraintLayout layoutSaturation,
        ConstraintLayout layoutOpacity,
        ConstraintLayout layoutSize,
        ConstraintLayout layoutFlip,
        ConstraintLayout layoutElements,
        ConstraintLayout layoutEffects,
        ConstraintLayout layoutEffectTabs,
        ConstraintLayout layoutBorderOptions,
        ConstraintLayout layoutBatchList,
        ConstraintLayout layoutPlaceholder,
        RecyclerView toolList,
        LinearLayoutCompat toolbarLeft,
        LinearLayoutCompat toolbarRight,
        LinearLayoutCompat toolbarBottom,
        MaterialCardView cardMaterial,
        FrameLayout overlayFrame,
        BackgroundFrameLayout frameOverlay,
        ConstraintLayout sectionBorder,
        ConstraintLayout sectionShadow,
        FrameBinding innerBinding,
        FrameLayout frameExtra,
        RecyclerView rvBatchImages,
        RecyclerView rvEditOptions,
        RecyclerView rvRatios,
        RecyclerView rvFilters,
        RecyclerView rvLight,
        RecyclerView rvTexture,
        RecyclerView rvPatterns,
        RecyclerView rvBorderColors,
        RecyclerView rvStickerColors,
        RecyclerView modeList,
        AppCompatSeekBar sbBrightness,
        AppCompatSeekBar sbContrast,
        ConstraintLayout sectionCorner,
        AppCompatSeekBar sbSaturation,
        AppCompatSeekBar sbOpacity,
        AppCompatSeekBar sbScale,
        AppCompatSeekBar lightSeekBar,
        AppCompatSeekBar hueSeekBar,
        AppCompatSeekBar warmthSeekBar,
        AppCompatSeekBar colorSeekBar,
        AppCompatSeekBar modeSeekBar,
        AppCompatSeekBar borderSeekBar,
        FrameLayout flGuideHorizontal,
        AppCompatTextView tvBrightnessTitle,
        AppCompatTextView tvBrightnessValue,
        AppCompatTextView tvContrastTitle,
        AppCompatTextView tvContrastValue,
        AppCompatTextView tvSaturationTitle,
        AppCompatTextView tvSaturationValue,
        MaterialCardView cardLight,
        Toolbar toolbar,
        AppCompatTextView tvOpacityTitle,
        AppCompatTextView tvOpacityValue,
        AppCompatTextView tvScaleValue,
        AppCompatTextView colorValueText,
        AppCompatTextView labelG1,
        AppCompatTextView labelH1,
        AppCompatTextView labelI1,
        AppCompatTextView labelJ1,
        AppCompatTextView labelTwo,
        AppCompatTextView valueFive,
        FrameLayout flGuideVertical,
        FrameLayout adContainer,
        ConstraintLayout sectionSpacing) {
        // Plain copies in argument order; they run before any lookup and attach no listener.
        this.root = root;
        this.mainLayout = mainLayout;
        this.recycler = recycler;
        this.shadowSeekBar = shadowSeekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.selectedViewBorderUI = selectedViewBorderUI;
        this.panelTop = panelTop;
        this.imageView = imageView;
        this.panelBottom = panelBottom;
        this.ivBackground = ivBackground;
        this.ivLight = ivLight;
        this.ivTexture = ivTexture;
        this.ivColorTab = ivColorTab;
        this.ivPatternTab = ivPatternTab;
        this.ivResetBrightness = ivResetBrightness;
        this.ivResetContrast = ivResetContrast;
        this.ivResetSaturation = ivResetSaturation;
        this.ivResetOpacity = ivResetOpacity;
        this.imageViewRightTopIcon = imageViewRightTopIcon;
        this.iconColor = iconColor;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.ivMainImage = ivMainImage;
        this.iconGradient = iconGradient;
        this.iconRight = iconRight;
        this.layoutCanvas = layoutCanvas;
        this.layoutAdjust = layoutAdjust;
        this.layoutCorner = layoutCorner;
        this.layoutBorder = layoutBorder;
        this.layoutBrightness = layoutBrightness;
        this.layoutContrast = layoutContrast;
        this.layoutSaturation = layoutSaturation;
        this.layoutOpacity = layoutOpacity;
        this.layoutSize = layoutSize;
        this.layoutFlip = layoutFlip;
        this.layoutElements = layoutElements;
        this.layoutEffects = layoutEffects;
        this.layoutEffectTabs = layoutEffectTabs;
        this.layoutBorderOptions = layoutBorderOptions;
        this.layoutBatchList = layoutBatchList;
        this.layoutPlaceholder = layoutPlaceholder;
        this.toolList = toolList;
        this.toolbarLeft = toolbarLeft;
        this.toolbarRight = toolbarRight;
        this.toolbarBottom = toolbarBottom;
        this.cardMaterial = cardMaterial;
        this.overlayFrame = overlayFrame;
        this.frameOverlay = frameOverlay;
        this.sectionBorder = sectionBorder;
        this.sectionShadow = sectionShadow;
        // innerBinding is kept as the object passed in; nothing here reads from it.
        this.innerBinding = innerBinding;
        this.frameExtra = frameExtra;
        this.rvBatchImages = rvBatchImages;
        this.rvEditOptions = rvEditOptions;
        this.rvRatios = rvRatios;
        this.rvFilters = rvFilters;
        this.rvLight = rvLight;
        this.rvTexture = rvTexture;
        this.rvPatterns = rvPatterns;
        this.rvBorderColors = rvBorderColors;
        this.rvStickerColors = rvStickerColors;
        this.modeList = modeList;
        this.sbBrightness = sbBrightness;
        this.sbContrast = sbContrast;
        // sectionCorner is assigned between the seek bars here to follow its place in the parameter list.
        this.sectionCorner = sectionCorner;
        this.sbSaturation = sbSaturation;
        this.sbOpacity = sbOpacity;
        this.sbScale = sbScale;
        this.lightSeekBar = lightSeekBar;
        this.hueSeekBar = hueSeekBar;
        this.warmthSeekBar = warmthSeekBar;
        this.colorSeekBar = colorSeekBar;
        this.modeSeekBar = modeSeekBar;
        this.borderSeekBar = borderSeekBar;
        // flGuideHorizontal is assigned here and flGuideVertical near the end, matching their
        // separate places in the argument list.
        this.flGuideHorizontal = flGuideHorizontal;
        this.tvBrightnessTitle = tvBrightnessTitle;
        this.tvBrightnessValue = tvBrightnessValue;
        this.tvContrastTitle = tvContrastTitle;
        this.tvContrastValue = tvContrastValue;
        this.tvSaturationTitle = tvSaturationTitle;
        this.tvSaturationValue = tvSaturationValue;
        // cardLight and toolbar arrive between tvSaturationValue and tvOpacityTitle in the parameter list.
        this.cardLight = cardLight;
        this.toolbar = toolbar;
        this.tvOpacityTitle = tvOpacityTitle;
        this.tvOpacityValue = tvOpacityValue;
        this.tvScaleValue = tvScaleValue;
        this.colorValueText = colorValueText;
        this.labelG1 = labelG1;
        this.labelH1 = labelH1;
        this.labelI1 = labelI1;
        this.labelJ1 = labelJ1;
        this.labelTwo = labelTwo;
        this.valueFive = valueFive;
        // flGuideVertical and adContainer are the last FrameLayout arguments before
        // sectionSpacing.
        this.flGuideVertical = flGuideVertical;
        this.adContainer = adContainer;
        // sectionSpacing is the last parameter, even though its field is declared next to sectionCorner.
        this.sectionSpacing = sectionSpacing;
        // Lookups start only after every argument is stored. findViewById's generic return casts
        // each result to its field's type, so a wrong view type fails here rather than when the
        // field is used. A missing ID leaves null, which fails only on use.
        this.actionButton = root.findViewById(instagram.panocut.R.id.actionButton);
        this.adjustSection = root.findViewById(instagram.panocut.R.id.adjustSection);
        this.borderColorPanel = root.findViewById(instagram.panocut.R.id.borderColorPanel);
        this.cardL1 = root.findViewById(instagram.panocut.R.id.cardL1);
        this.cardOption = root.findViewById(instagram.panocut.R.id.cardOption);
        this.cardTexture = root.findViewById(instagram.panocut.R.id.cardTexture);
        this.colorPickerButton = root.findViewById(instagram.panocut.R.id.colorPickerButton);
        this.cornerSeekBar = root.findViewById(instagram.panocut.R.id.cornerSeekBar);
        // Found by a generic ID, so it is whichever view with that ID findViewById reaches first
        // under root.
        this.divider = root.findViewById(instagram.panocut.R.id.divider);
        this.firstAdjustIndicator = root.findViewById(instagram.panocut.R.id.firstAdjustIndicator);
        this.fourthAdjustIndicator = root.findViewById(instagram.panocut.R.id.fourthAdjustIndicator);
        // frameOne and frameTwo are declared as AppCompatTextView, so the views with these IDs
        // must be text views or construction throws.
        this.frameOne = root.findViewById(instagram.panocut.R.id.frameOne);
        this.frameTwo = root.findViewById(instagram.panocut.R.id.frameTwo);
        this.functionContainer = root.findViewById(instagram.panocut.R.id.functionContainer);
        // The icon lookups assign AppCompatImageView fields, so each of these IDs must name an
        // image view of that kind or the constructor throws ClassCastException.
        this.iconEleven = root.findViewById(instagram.panocut.R.id.iconEleven);
        this.iconImage = root.findViewById(instagram.panocut.R.id.iconImage);
        this.iconNine = root.findViewById(instagram.panocut.R.id.iconNine);
        this.iconTen = root.findViewById(instagram.panocut.R.id.iconTen);
        this.iconTexture = root.findViewById(instagram.panocut.R.id.iconTexture);
        this.iconTwelve = root.findViewById(instagram.panocut.R.id.iconTwelve);
        // listM0 and listR0 are RecyclerViews found by ID, apart from the lists passed as
        // arguments.
        this.listM0 = root.findViewById(instagram.panocut.R.id.listM0);
        this.listR0 = root.findViewById(instagram.panocut.R.id.listR0);
        // panelE and the other panel fields are ConstraintLayouts, so a lookup that finds a
        // different layout type fails here.
        this.panelE = root.findViewById(instagram.panocut.R.id.panelE);
        this.panelFive = root.findViewById(instagram.panocut.R.id.panelFive);
        this.panelNine = root.findViewById(instagram.panocut.R.id.panelNine);
        this.panelSeven = root.findViewById(instagram.panocut.R.id.panelSeven);
        this.panelTwelve = root.findViewById(instagram.panocut.R.id.panelTwelve);
        this.patternLabel = root.findViewById(instagram.panocut.R.id.patternLabel);
        this.secondAdjustIndicator = root.findViewById(instagram.panocut.R.id.secondAdjustIndicator);
        // These seek bars are not among the caller's arguments, so code that sets them up must
        // handle null if the layout may lack the ID.
        this.seekBarA1 = root.findViewById(instagram.panocut.R.id.seekBarA1);
        this.seekBarB1 = root.findViewById(instagram.panocut.R.id.seekBarB1);
        this.seekBarC1 = root.findViewById(instagram.panocut.R.id.seekBarC1);
        this.seekBarZ0 = root.findViewById(instagram.panocut.R.id.seekBarZ0);
        this.seekEight = root.findViewById(instagram.panocut.R.id.seekEight);
        this.seekFive = root.findViewById(instagram.panocut.R.id.seekFive);
        this.seekNine = root.findViewById(instagram.panocut.R.id.seekNine);
        this.seekSeven = root.findViewById(instagram.panocut.R.id.seekSeven);
        this.spacingSeekBar = root.findViewById(instagram.panocut.R.id.spacingSeekBar);
        this.stickerColorLabel = root.findViewById(instagram.panocut.R.id.stickerColorLabel);
        // The four adjust indicators are plain View fields, so any view type found under these IDs
        // is accepted.
        this.thirdAdjustIndicator = root.findViewById(instagram.panocut.R.id.thirdAdjustIndicator);
        this.valueEight = root.findViewById(instagram.panocut.R.id.valueEight);
        this.valueNine = root.findViewById(instagram.panocut.R.id.valueNine);
        this.valueSeven = root.findViewById(instagram.panocut.R.id.valueSeven);
        this.valueSix = root.findViewById(instagram.panocut.R.id.valueSix);
        this.valueTen = root.findViewById(instagram.panocut.R.id.valueTen);
        // The corner, border and shadow value texts are looked up here rather than passed, so
        // whether they exist depends only on the layout that root came from.
        this.cornerPercentText = root.findViewById(instagram.panocut.R.id.cornerPercentText);
        this.borderWidthText = root.findViewById(instagram.panocut.R.id.borderWidthText);
        this.cornerRadiusText = root.findViewById(instagram.panocut.R.id.cornerRadiusText);
        this.shadowValueText = root.findViewById(instagram.panocut.R.id.shadowValueText);
        this.shadowAngleText = root.findViewById(instagram.panocut.R.id.shadowAngleText);
        this.shadowDistanceText = root.findViewById(instagram.panocut.R.id.shadowDistanceText);
        this.shadowOpacityText = root.findViewById(instagram.panocut.R.id.shadowOpacityText);
        // The background views are looked up last; each lookup is independent, so their place
        // among the others has no effect.
        this.defaultBackgroundLayout = root.findViewById(instagram.panocut.R.id.defaultBackgroundLayout);
        this.noneOptionLayout = root.findViewById(instagram.panocut.R.id.noneOptionLayout);
        this.backgroundOptionLayout = root.findViewById(instagram.panocut.R.id.backgroundOptionLayout);
        this.backgroundPanel = root.findViewById(instagram.panocut.R.id.backgroundPanel);
        this.backgroundTypeList = root.findViewById(instagram.panocut.R.id.backgroundTypeList);
        // The result is cast to the Material Slider type declared for this field.
        this.slider = root.findViewById(instagram.panocut.R.id.slider);
    }

    /**
     * Returns the constructor's root argument unchanged.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
