/*
 * Typed holder for a screen whose root is a FrameLayout and which contains a CropLayout, a
 * CropTouchHandler and several panels, lists and image views. The constructor stores each argument
 * in the field of the same name, and getRoot returns that root. The class builds nothing itself,
 * so whoever creates it must find every view and pass them in constructor order. titleLabel (a
 * LabelBinding) and toolAdapterHolder (a FrameBinding) are nested bindings rather than views.
 */
package app.garneno.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import crop.CropTouchHandler;
import instagram.garneno.cropmodule.CropLayout;

public final class EditorBinding implements ViewBinding {
    public final RelativeLayout headerLayout;

    public final AppCompatImageButton closeButton;
    public final AppCompatImageButton confirmButton;
    public final CardView previewCard;
    public final CardView thumbCard;
    public final CardView filterCard;
    /**
     * A LabelBinding, not a view. Its own getRoot gives the FrameLayout it wraps, and its
     * labelText holds the text view.
     */
    public final LabelBinding titleLabel;
    public final ConstraintLayout toolsPanel;
    public final ConstraintLayout sizePanel;
    public final ConstraintLayout optionsPanel;

    /**
     * Typed as CropLayout from the instagram.garneno.cropmodule package, while imageSource uses
     * CropTouchHandler from the crop package. Both classes come from outside this package.
     */
    public final CropLayout cropView;
    public final FrameLayout overlayFrame;
    public final View divider;
    public final AppCompatImageView rotateIcon;
    public final AppCompatImageView flipIcon;
    public final AppCompatImageView zoomIcon;
    public final AppCompatImageView resetIcon;
    /**
     * previewImage and iconOne to iconThree are plain ImageViews, unlike the four
     * AppCompatImageView icons above them.
     */
    public final ImageView previewImage;
    public final FrameLayout root;

    /**
     * These nine ConstraintLayouts, topPanel to cornerPanel, arrive consecutively in the
     * constructor in this same order. Swapping two would still compile and put each view in the
     * other's field.
     */
    public final ConstraintLayout topPanel;
    public final ConstraintLayout middlePanel;
    public final ConstraintLayout bottomPanel;
    public final ConstraintLayout footerPanel;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;
    public final ConstraintLayout sidePanel;
    public final ConstraintLayout extraPanel;
    public final ConstraintLayout cornerPanel;
    public final RecyclerView toolList;
    /**
     * A nested FrameBinding, passed between toolList and iconOne.
     */
    public final FrameBinding toolAdapterHolder;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    public final RecyclerView listFour;
    public final AppCompatSeekBar zoomSeekBar;
    public final CropTouchHandler imageSource;
    public final AppCompatTextView statusText;

    /**
     * Only assigns fields. No argument is checked, so a null passed here stays null in its field
     * until some later use.
     */
    public EditorBinding(FrameLayout root, RelativeLayout headerLayout, AppCompatImageButton closeButton, AppCompatImageButton confirmButton, CardView previewCard, CardView thumbCard, CardView filterCard, LabelBinding titleLabel, ConstraintLayout toolsPanel, ConstraintLayout sizePanel, ConstraintLayout optionsPanel, CropLayout cropView, FrameLayout overlayFrame, View divider, AppCompatImageView rotateIcon, AppCompatImageView flipIcon, AppCompatImageView zoomIcon, AppCompatImageView resetIcon, ImageView previewImage, ConstraintLayout topPanel, ConstraintLayout middlePanel, ConstraintLayout bottomPanel, ConstraintLayout footerPanel, ConstraintLayout leftPanel, ConstraintLayout rightPanel, ConstraintLayout sidePanel, ConstraintLayout extraPanel, ConstraintLayout cornerPanel, RecyclerView toolList, FrameBinding toolAdapterHolder, ImageView iconOne, ImageView iconTwo, ImageView iconThree, TextView labelOne, TextView labelTwo, TextView labelThree, RecyclerView listOne, RecyclerView listTwo, RecyclerView listThree, RecyclerView listFour, AppCompatSeekBar zoomSeekBar, CropTouchHandler imageSource, AppCompatTextView statusText) {
        this.root = root;
        this.headerLayout = headerLayout;

        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.previewCard = previewCard;
        this.thumbCard = thumbCard;
        this.filterCard = filterCard;
        this.titleLabel = titleLabel;
        this.toolsPanel = toolsPanel;
        this.sizePanel = sizePanel;
        this.optionsPanel = optionsPanel;

        this.cropView = cropView;
        this.overlayFrame = overlayFrame;
        this.divider = divider;
        this.rotateIcon = rotateIcon;
        this.flipIcon = flipIcon;
        this.zoomIcon = zoomIcon;
        this.resetIcon = resetIcon;
        this.previewImage = previewImage;

        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.footerPanel = footerPanel;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.sidePanel = sidePanel;
        this.extraPanel = extraPanel;
        this.cornerPanel = cornerPanel;
        this.toolList = toolList;
        this.toolAdapterHolder = toolAdapterHolder;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
        this.zoomSeekBar = zoomSeekBar;
        this.imageSource = imageSource;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
