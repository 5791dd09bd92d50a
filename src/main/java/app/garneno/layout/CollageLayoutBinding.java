/*
 * Holds references to every view of the collage screen as public final fields, fixed once the
 * constructor returns. The class does no lookup of its own: the caller finds each view and passes
 * it to the single constructor. The constructor copies all 67 arguments into the matching fields
 * in the same order they are declared. getRoot exposes rootView as the binding's root, so that
 * argument must be the top-level view of the inflated layout.
 */
package app.garneno.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import binding.LayoutBinding;
import instagram.garneno.views.collage.BackgroundLinearlayout;
import instagram.garneno.views.collage.CollageOperationView;

/**
 * Implements LayoutBinding only through getRoot; all other access is by reading the fields
 * directly.
 */
public final class CollageLayoutBinding implements LayoutBinding {
    /**
     * Returned by getRoot; nothing else in this class reads it.
     */
    public final ConstraintLayout rootView;

    public final RelativeLayout container;

    public final View overlayView;

    public final ConstraintLayout panel1;

    /**
     * Typed as CollageOperationView, so callers can use its own methods without a cast.
     */
    public final CollageOperationView collageView;

    public final View separator;

    /**
     * icon1 to icon8 are consecutive in both the field list and the parameter list, so each icon's
     * number gives its place among the image arguments: icon3 is the ninth argument overall.
     */
    public final AppCompatImageView icon1;

    public final AppCompatImageView icon2;

    public final AppCompatImageView icon3;

    public final AppCompatImageView icon4;

    public final AppCompatImageView icon5;

    public final AppCompatImageView icon6;

    public final AppCompatImageView icon7;

    public final AppCompatImageView icon8;

    /**
     * Panels are numbered in declaration order but split up by other types: panel2 to panel8
     * follow the icons, panel9 to panel15 follow frame1, panel16 to panel19 follow
     * backgroundLayout2, and panel20 sits between list4 and list5.
     */
    public final ConstraintLayout panel2;

    public final ConstraintLayout panel3;

    public final ConstraintLayout panel4;

    public final ConstraintLayout panel5;

    public final ConstraintLayout panel6;

    public final ConstraintLayout panel7;

    public final ConstraintLayout panel8;

    public final TextView text1;

    /**
     * backgroundLayout1 and backgroundLayout2 share the BackgroundLinearlayout type, so swapping
     * them in a call still compiles; the same holds for any two arguments of the same type.
     */
    public final BackgroundLinearlayout backgroundLayout1;

    public final FrameLayout frame1;

    public final ConstraintLayout panel9;

    public final ConstraintLayout panel10;

    public final ConstraintLayout panel11;

    public final ConstraintLayout panel12;

    public final ConstraintLayout panel13;

    public final ConstraintLayout panel14;

    public final ConstraintLayout panel15;

    public final BackgroundLinearlayout backgroundLayout2;

    public final ConstraintLayout panel16;

    public final ConstraintLayout panel17;

    public final ConstraintLayout panel18;

    public final ConstraintLayout panel19;

    public final FrameLayout frame2;

    public final TextView text2;

    /**
     * card is the only MaterialCardView argument, so no other parameter can take its place by
     * type.
     */
    public final MaterialCardView card;

    public final TextView text3;

    public final TextView text4;

    public final FrameLayout frame3;

    /**
     * The eight RecyclerView fields are split by panel20: list1 to list4 are arguments 43 to 46,
     * and list5 to list8 are arguments 48 to 51.
     */
    public final RecyclerView list1;

    public final RecyclerView list2;

    public final RecyclerView list3;

    public final RecyclerView list4;

    public final ConstraintLayout panel20;

    public final RecyclerView list5;

    public final RecyclerView list6;

    public final RecyclerView list7;

    public final RecyclerView list8;

    /**
     * seekBar1 to seekBar5 are five AppCompatSeekBar arguments in a row; the constructor only
     * stores them and sets no ranges or listeners.
     */
    public final AppCompatSeekBar seekBar1;

    public final AppCompatSeekBar seekBar2;

    public final AppCompatSeekBar seekBar3;

    public final AppCompatSeekBar seekBar4;

    public final AppCompatSeekBar seekBar5;

    public final FrameLayout frame4;

    /**
     * secondaryView is typed as plain View, so any view may be passed here.
     */
    public final View secondaryView;

    public final FrameLayout frame5;

    /**
     * label1 to label6 need AppCompatTextView, while text1 to text4 take plain TextView. Because
     * AppCompatTextView extends TextView, a label view would also compile in a text slot, but a
     * plain TextView cannot be passed for a label.
     */
    public final AppCompatTextView label1;

    public final AppCompatTextView label2;

    public final AppCompatTextView label3;

    public final AppCompatTextView label4;

    public final AppCompatTextView label5;

    public final AppCompatTextView label6;

    public final FrameLayout frame6;

    public final FrameLayout frame7;

    /**
     * Performs no null checks or lookups, and each argument is stored as given, so a null passed
     * here only fails later where the field is used. Argument order equals field order; to add a
     * view, put the field, the parameter and the assignment at the same position.
     */
    public CollageLayoutBinding(ConstraintLayout rootView,
                                RelativeLayout container,
                                View overlayView,
                                ConstraintLayout panel1,
                                CollageOperationView collageView,
                                View separator,
                                AppCompatImageView icon1,
                                AppCompatImageView icon2,
                                AppCompatImageView icon3,
                                AppCompatImageView icon4,
                                AppCompatImageView icon5,
                                AppCompatImageView icon6,
                                AppCompatImageView icon7,
                                AppCompatImageView icon8,
                                ConstraintLayout panel2,
                                ConstraintLayout panel3,
                                ConstraintLayout panel4,
                                ConstraintLayout panel5,
                                ConstraintLayout panel6,
                                ConstraintLayout panel7,
                                ConstraintLayout panel8,
                                TextView text1,
                                BackgroundLinearlayout backgroundLayout1,
                                FrameLayout frame1,
                                ConstraintLayout panel9,
                                ConstraintLayout panel10,
                                ConstraintLayout panel11,
                                ConstraintLayout panel12,
                                ConstraintLayout panel13,
                                ConstraintLayout panel14,
                                ConstraintLayout panel15,
                                BackgroundLinearlayout backgroundLayout2,
                                ConstraintLayout panel16,
                                ConstraintLayout panel17,
                                ConstraintLayout panel18,
                                ConstraintLayout panel19,
                                FrameLayout frame2,
                                TextView text2,
                                MaterialCardView card,
                                TextView text3,
                                TextView text4,
                                FrameLayout frame3,
                                RecyclerView list1,
                                RecyclerView list2,
                                RecyclerView list3,
                                RecyclerView list4,
                                ConstraintLayout panel20,
                                RecyclerView list5,
                                RecyclerView list6,
                                RecyclerView list7,
                                RecyclerView list8,
                                AppCompatSeekBar seekBar1,
                                AppCompatSeekBar seekBar2,
                                AppCompatSeekBar seekBar3,
                                AppCompatSeekBar seekBar4,
                                AppCompatSeekBar seekBar5,
                                FrameLayout frame4,
                                View secondaryView,
                                FrameLayout frame5,
                                AppCompatTextView label1,
                                AppCompatTextView label2,
                                AppCompatTextView label3,
                                AppCompatTextView label4,
                                AppCompatTextView label5,
                                AppCompatTextView label6,
                                FrameLayout frame6,
                                FrameLayout frame7) {
        // Assignments run in parameter order and have no side effects, so their order matters only
        // for readability.
        this.rootView = rootView;
        this.container = container;
        this.overlayView = overlayView;
        this.panel1 = panel1;
        this.collageView = collageView;
        this.separator = separator;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.panel4 = panel4;
        this.panel5 = panel5;
        this.panel6 = panel6;
        this.panel7 = panel7;
        this.panel8 = panel8;
        this.text1 = text1;
        this.backgroundLayout1 = backgroundLayout1;
        this.frame1 = frame1;
        this.panel9 = panel9;
        this.panel10 = panel10;
        this.panel11 = panel11;
        this.panel12 = panel12;
        this.panel13 = panel13;
        this.panel14 = panel14;
        this.panel15 = panel15;
        this.backgroundLayout2 = backgroundLayout2;
        this.panel16 = panel16;
        this.panel17 = panel17;
        this.panel18 = panel18;
        this.panel19 = panel19;
        this.frame2 = frame2;
        this.text2 = text2;
        this.card = card;
        this.text3 = text3;
        this.text4 = text4;
        this.frame3 = frame3;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.panel20 = panel20;
        this.list5 = list5;
        this.list6 = list6;
        this.list7 = list7;
        this.list8 = list8;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.seekBar4 = seekBar4;
        this.seekBar5 = seekBar5;
        this.frame4 = frame4;
        this.secondaryView = secondaryView;
        this.frame5 = frame5;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.frame6 = frame6;
        this.frame7 = frame7;
    }

    /**
     * Returns the rootView stored at construction; it does not search or inflate anything.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
