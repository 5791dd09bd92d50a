/*
 * Holds the views of two different screens in one class, chosen by which constructor runs. The
 * first constructor stores a crop screen's views and sets variant to 0; the second stores a
 * settings screen's views and sets variant to 1. To share fields across both, most fields are
 * typed as View or ViewGroup and keep crop-screen names even when they hold settings views. The
 * getter methods cast those fields back to the settings types, so they are meant for variant 1
 * objects, while getRoot returns rootView either way.
 */
package app.garneno.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

import binding.LayoutBinding;
import instagram.panocut.urop.CropImageView;

public final class CropLayoutBinding implements LayoutBinding {
    // Which of the two layouts sharing this binding was bound (0 or 1)
    public final int variant;

    public final ConstraintLayout rootView;

    /**
     * Variant 0 stores an ImageView here; variant 1 stores the text view read by getThemeText.
     */
    public final View headerView;

    public final ViewGroup toolbarGroup;

    public final View titleView;

    public final View subtitleView;

    /**
     * rotateButton, flipButton, zoomInButton and zoomOutButton are ImageButtons in variant 0. In
     * variant 1 they hold settings rows, and zoomOutButton holds the update card.
     */
    public final View rotateButton;

    public final View flipButton;

    public final View zoomInButton;

    public final View zoomOutButton;

    /**
     * panel1 to panel5 are ConstraintLayouts in both variants, so the casts in getAboutApp through
     * getPremium succeed whichever constructor ran.
     */
    public final ConstraintLayout panel1;

    public final ConstraintLayout panel2;

    public final View firstList;

    public final ConstraintLayout panel3;

    public final View cropView;

    public final ConstraintLayout panel4;

    public final View divider;

    public final View secondList;

    public final ViewGroup buttonGroup;

    public final ConstraintLayout panel5;

    public final View slider;

    /**
     * Variant 0 constructor. Its parameters are narrower than the fields they fill, such as
     * RecyclerView for buttonGroup, so the crop-screen types are guaranteed only for objects built
     * here.
     */
    public CropLayoutBinding(ConstraintLayout rootView,
                             ImageView headerView,
                             RelativeLayout toolbarGroup,
                             TextView titleView,
                             TextView subtitleView,
                             ImageButton rotateButton,
                             ImageButton flipButton,
                             ImageButton zoomInButton,
                             ImageButton zoomOutButton,
                             ConstraintLayout panel1,
                             ConstraintLayout panel2,
                             RecyclerView firstList,
                             ConstraintLayout panel3,
                             CropImageView cropView,
                             ConstraintLayout panel4,
                             View divider,
                             RecyclerView secondList,
                             RecyclerView buttonGroup,
                             ConstraintLayout panel5,
                             Slider slider) {
        this.variant = 0;
        this.rootView = rootView;
        this.headerView = headerView;
        this.toolbarGroup = toolbarGroup;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rotateButton = rotateButton;
        this.flipButton = flipButton;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.firstList = firstList;
        this.panel3 = panel3;
        this.cropView = cropView;
        this.panel4 = panel4;
        this.divider = divider;
        this.secondList = secondList;
        this.buttonGroup = buttonGroup;
        this.panel5 = panel5;
        this.slider = slider;
    }

    /**
     * Variant 1 constructor. section1 to section6 go to toolbarGroup through zoomInButton, card
     * goes to zoomOutButton, and the two labels go to firstList and secondList. toolbar goes to
     * buttonGroup, and the three plain views go to divider, cropView and slider.
     */
    public CropLayoutBinding(ConstraintLayout rootView,
                             AppCompatTextView textView,
                             ConstraintLayout panel1,
                             ConstraintLayout panel2,
                             ConstraintLayout panel3,
                             ConstraintLayout panel4,
                             ConstraintLayout panel5,
                             ConstraintLayout section1,
                             ConstraintLayout section2,
                             ConstraintLayout section3,
                             ConstraintLayout section4,
                             ConstraintLayout section5,
                             ConstraintLayout section6,
                             CardView card,
                             AppCompatTextView firstLabel,
                             AppCompatTextView secondLabel,
                             Toolbar toolbar,
                             View firstView,
                             View secondView,
                             View thirdView) {
        this.variant = 1;
        this.rootView = rootView;
        // textView becomes headerView. The assignments below are not in field order, so check each
        // target name when adding a parameter.
        this.headerView = textView;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.panel4 = panel4;
        this.panel5 = panel5;
        this.toolbarGroup = section1;
        this.titleView = section2;
        this.subtitleView = section3;
        this.rotateButton = section4;
        this.flipButton = section5;
        this.zoomInButton = section6;
        this.zoomOutButton = card;
        this.firstList = firstLabel;
        this.secondList = secondLabel;
        this.buttonGroup = toolbar;
        this.divider = firstView;
        this.cropView = secondView;
        this.slider = thirdView;
    }

    // Variant 1 (settings screen): its rows, labels and dividers under the names that screen uses.
    public ConstraintLayout getAboutApp() { return (ConstraintLayout) panel1; }
    public ConstraintLayout getFeedback() { return (ConstraintLayout) panel2; }
    public ConstraintLayout getLanguage() { return (ConstraintLayout) panel3; }
    public ConstraintLayout getMoreApps() { return (ConstraintLayout) panel4; }
    public ConstraintLayout getPremium() { return (ConstraintLayout) panel5; }
    /**
     * Casts toolbarGroup, which variant 0 fills with a RelativeLayout. On a variant 0 object this
     * cast throws ClassCastException, as do the other getters whose field held a different type
     * there.
     */
    public ConstraintLayout getPrivacyPolicy() { return (ConstraintLayout) toolbarGroup; }
    public ConstraintLayout getPurchasePolicy() { return (ConstraintLayout) titleView; }
    public ConstraintLayout getRateApp() { return (ConstraintLayout) subtitleView; }
    public ConstraintLayout getRestorePurchase() { return (ConstraintLayout) rotateButton; }
    public ConstraintLayout getShareApp() { return (ConstraintLayout) flipButton; }
    public ConstraintLayout getTheme() { return (ConstraintLayout) zoomInButton; }
    /**
     * On variant 1, zoomOutButton holds the CardView passed as card.
     */
    public CardView getUpdateCard() { return (CardView) zoomOutButton; }
    public AppCompatTextView getThemeText() { return (AppCompatTextView) headerView; }
    public AppCompatTextView getLanguageName() { return (AppCompatTextView) firstList; }
    public AppCompatTextView getVersionName() { return (AppCompatTextView) secondList; }
    /**
     * buttonGroup is a RecyclerView on variant 0, so this getter returns normally only on variant
     * 1.
     */
    public Toolbar getToolbar() { return (Toolbar) buttonGroup; }
    /**
     * The View casts here and in the two getters below never fail, since every field is at least a
     * View.
     */
    public View getFeedbackDivider() { return (View) divider; }
    public View getPrivacyDivider() { return (View) cropView; }
    public View getPurchasePolicyDivider() { return (View) slider; }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so the result does not depend on variant.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
