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
 * Holds one reference per view of the editor layout. Every field is final and set only by the
 * constructor. Nothing here checks for null, so a null argument is stored and only fails when a
 * caller dereferences it.
 */
public final class EditorLayoutBinding implements LayoutBinding {
    
    public final ConstraintLayout root;
    
    public final RelativeLayout relativeContainer;
    
    public final RecyclerView recycler;
    
    public final SeekBar seekBar;
    
    public final TextView titleText;
    
    public final TextView subtitleText;
    
    public final CardView cardOne;
    
    public final CardView cardTwo;
    
    public final CardView cardThree;
    
    public final CardView cardFour;
    
    public final View divider;
    
    public final ConstraintLayout panelTop;
    
    public final ImageView imageView;
    
    public final ConstraintLayout panelBottom;
    
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final AppCompatImageView icon4;
    public final AppCompatImageView icon5;
    public final AppCompatImageView icon6;
    public final AppCompatImageView icon7;
    public final AppCompatImageView icon8;
    public final AppCompatImageView icon9;
    
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    public final AppCompatImageView iconTop;
    public final AppCompatImageView iconBottom;
    
    public final ZoomImageViewBatch zoomView;
    
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    
    public final ConstraintLayout section1, section2, section3, section4, section5, section6, section7, section8, section9, section10, section11, section12, section13, section14, section15, section16;
    
    public final RecyclerView toolList;
    
    public final LinearLayoutCompat toolbarLeft, toolbarRight, toolbarBottom;
    
    public final MaterialCardView cardMaterial;
    
    public final FrameLayout frameOverlay;
    
    public final BackgroundFrameLayout backgroundFrame;
    
    public final ConstraintLayout panel1, panel2;
    
    /**
     * This is a FrameBinding object, not a view; reach the views it covers through its own fields.
     */
    public final FrameBinding innerBinding;
    
    public final FrameLayout frameExtra;
    
    public final RecyclerView list1, list2, list3, list4, list5, list6, list7, list8, list9, list10;
    
    public final AppCompatSeekBar seekBar1, seekBar2,
            seekBar3, seekBar4, seekBar5, seekBar6, seekBar7, seekBar8, seekBar9, seekBar10, seekBar11;
    
    public final ConstraintLayout panel3, panel4;
    
    public final FrameLayout frame1;
    
    public final AppCompatTextView label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, label11, label12, label13, label14, label15, label16;
    
    public final MaterialCardView cardMaterialSecond;
    
    public final Toolbar toolbar;

    public final FrameLayout frame2;

    public final FrameLayout frame3;

    /**
     * Arguments are positional and many share a type: 16 sections, 10 lists, 11 AppCompat seek
     * bars and 16 labels. A swapped pair of the same type still compiles and silently binds the
     * wrong view. The parameter order also differs from the field order: panel3 comes between
     * seekBar2 and seekBar3, cardMaterialSecond and toolbar come between label6 and label7, and
     * panel4 is last. Match the parameter list, not the field list.
     */
    public EditorLayoutBinding(
        ConstraintLayout root,
        RelativeLayout relativeContainer,
        RecyclerView recycler,
        SeekBar seekBar,
        TextView titleText,
        TextView subtitleText,
        CardView cardOne,
        CardView cardTwo,
        CardView cardThree,
        CardView cardFour,
        View divider,
        ConstraintLayout panelTop,
        ImageView imageView,
        ConstraintLayout panelBottom,
        AppCompatImageView icon1,
        AppCompatImageView icon2,
        AppCompatImageView icon3,
        AppCompatImageView icon4,
        AppCompatImageView icon5,
        AppCompatImageView icon6,
        AppCompatImageView icon7,
        AppCompatImageView icon8,
        AppCompatImageView icon9,
        AppCompatImageView iconStart,
        AppCompatImageView iconEnd,
        AppCompatImageView iconTop,
        AppCompatImageView iconBottom,
        ZoomImageViewBatch zoomView,
        AppCompatImageView iconLeft,
        AppCompatImageView iconRight,
        ConstraintLayout section1,
        ConstraintLayout section2,
        ConstraintLayout section3,
        ConstraintLayout section4,
        ConstraintLayout section5,
        ConstraintLayout section6,
        ConstraintLayout section7,
        ConstraintLayout section8,
        ConstraintLayout section9,
        ConstraintLayout section10,
        ConstraintLayout section11,
        ConstraintLayout section12,
        ConstraintLayout section13,
        ConstraintLayout section14,
        ConstraintLayout section15,
        ConstraintLayout section16,
        RecyclerView toolList,
        LinearLayoutCompat toolbarLeft,
        LinearLayoutCompat toolbarRight,
        LinearLayoutCompat toolbarBottom,
        MaterialCardView cardMaterial,
        FrameLayout frameOverlay,
        BackgroundFrameLayout backgroundFrame,
        ConstraintLayout panel1,
        ConstraintLayout panel2,
        FrameBinding innerBinding,
        FrameLayout frameExtra,
        RecyclerView list1,
        RecyclerView list2,
        RecyclerView list3,
        RecyclerView list4,
        RecyclerView list5,
        RecyclerView list6,
        RecyclerView list7,
        RecyclerView list8,
        RecyclerView list9,
        RecyclerView list10,
        AppCompatSeekBar seekBar1,
        AppCompatSeekBar seekBar2,
        ConstraintLayout panel3,
        AppCompatSeekBar seekBar3,
        AppCompatSeekBar seekBar4,
        AppCompatSeekBar seekBar5,
        AppCompatSeekBar seekBar6,
        AppCompatSeekBar seekBar7,
        AppCompatSeekBar seekBar8,
        AppCompatSeekBar seekBar9,
        AppCompatSeekBar seekBar10,
        AppCompatSeekBar seekBar11,
        FrameLayout frame1,
        AppCompatTextView label1,
        AppCompatTextView label2,
        AppCompatTextView label3,
        AppCompatTextView label4,
        AppCompatTextView label5,
        AppCompatTextView label6,
        MaterialCardView cardMaterialSecond,
        Toolbar toolbar,
        AppCompatTextView label7,
        AppCompatTextView label8,
        AppCompatTextView label9,
        AppCompatTextView label10,
        AppCompatTextView label11,
        AppCompatTextView label12,
        AppCompatTextView label13,
        AppCompatTextView label14,
        AppCompatTextView label15,
        AppCompatTextView label16,
        FrameLayout frame2,
        FrameLayout frame3,
        ConstraintLayout panel4) {
        // Every final field must be assigned exactly once here, so the compiler rejects a
        // forgotten or duplicated assignment, though not a swapped one.
        this.root = root;
        this.relativeContainer = relativeContainer;
        this.recycler = recycler;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.divider = divider;
        this.panelTop = panelTop;
        this.imageView = imageView;
        this.panelBottom = panelBottom;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.zoomView = zoomView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.section7 = section7;
        this.section8 = section8;
        this.section9 = section9;
        this.section10 = section10;
        this.section11 = section11;
        this.section12 = section12;
        this.section13 = section13;
        this.section14 = section14;
        this.section15 = section15;
        this.section16 = section16;
        this.toolList = toolList;
        this.toolbarLeft = toolbarLeft;
        this.toolbarRight = toolbarRight;
        this.toolbarBottom = toolbarBottom;
        this.cardMaterial = cardMaterial;
        this.frameOverlay = frameOverlay;
        this.backgroundFrame = backgroundFrame;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.innerBinding = innerBinding;
        this.frameExtra = frameExtra;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.list5 = list5;
        this.list6 = list6;
        this.list7 = list7;
        this.list8 = list8;
        this.list9 = list9;
        this.list10 = list10;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        // panel3 is assigned between the seek bars here to follow its place in the parameter list.
        this.panel3 = panel3;
        this.seekBar3 = seekBar3;
        this.seekBar4 = seekBar4;
        this.seekBar5 = seekBar5;
        this.seekBar6 = seekBar6;
        this.seekBar7 = seekBar7;
        this.seekBar8 = seekBar8;
        this.seekBar9 = seekBar9;
        this.seekBar10 = seekBar10;
        this.seekBar11 = seekBar11;
        this.frame1 = frame1;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        // cardMaterialSecond and toolbar arrive between label6 and label7 in the parameter list.
        this.cardMaterialSecond = cardMaterialSecond;
        this.toolbar = toolbar;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.frame2 = frame2;
        this.frame3 = frame3;
        // panel4 is the last parameter, even though its field is declared next to panel3.
        this.panel4 = panel4;
    }

    /**
     * Always returns the ConstraintLayout passed as the first constructor argument, never any
     * other field.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
