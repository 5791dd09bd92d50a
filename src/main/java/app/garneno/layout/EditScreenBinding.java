package app.garneno.layout;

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

import com.google.android.material.card.MaterialCardView;

import instagram.garneno.utils.ZoomImageView;
import instagram.garneno.views.BackgroundFrameLayout;

/**
 * Holds references to the edit screen's views, grouped into numbered runs of icons, panels, lists,
 * seek bars, labels and values. Fields are declared in a different order from the constructor's
 * parameters, so matching a field to its argument has to go by name, not by position.
 */
public final class EditScreenBinding implements ViewBinding {
    /**
     * backgroundLayout is a custom BackgroundFrameLayout, and panelItem is a nested FrameBinding
     * rather than a view. Neither can be treated as a plain FrameLayout from this class alone.
     */
    public final BackgroundFrameLayout backgroundLayout;
    public final ConstraintLayout backgroundPanel;
    public final FrameBinding panelItem;

    public final FrameLayout bottomFrame;
    public final RelativeLayout containerLayout;
    /**
     * infoCard and colorCard are MaterialCardViews, while cardOne through cardFour are plain
     * CardViews. Code that needs Material card features works only with the first two.
     */
    public final MaterialCardView infoCard;
    public final MaterialCardView colorCard;
    public final FrameLayout colorFrame;

    public final CardView cardFour;
    public final CardView cardOne;
    public final CardView cardThree;
    public final CardView cardTwo;
    /**
     * divider and divider2 are typed only as View, so nothing beyond the base View API is
     * available on them without a cast.
     */
    public final View divider;
    public final View divider2;

    public final ConstraintLayout footerPanel;

    public final Toolbar toolbar;
    public final ConstraintLayout toolbarPanel;

    public final AppCompatImageView iconEight;
    public final AppCompatImageView iconEleven;
    public final AppCompatImageView iconFive;
    public final AppCompatImageView iconFour;
    public final AppCompatImageView iconNine;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconSeven;
    public final AppCompatImageView iconSix;
    public final AppCompatImageView iconTen;
    public final AppCompatImageView iconThirteen;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconTwelve;
    public final AppCompatImageView iconTwo;

    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;

    public final AppCompatTextView labelFive;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelSix;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelTwo;

    public final AppCompatImageView overlayIconOne;
    public final AppCompatImageView overlayIconTwo;
    public final FrameLayout overlayFrame;
    public final ConstraintLayout panelOne;
    public final ConstraintLayout panelFifteen;
    public final ConstraintLayout panelFive;
    public final ConstraintLayout panelFour;
    public final ConstraintLayout panelFourteen;
    public final ConstraintLayout panelNine;
    public final ConstraintLayout panelEight;
    public final ConstraintLayout panelEleven;
    public final ConstraintLayout panelSeven;
    public final ConstraintLayout panelSix;
    public final ConstraintLayout panelSixteen;
    public final ConstraintLayout panelTen;
    public final ConstraintLayout panelThirteen;
    public final ConstraintLayout panelThree;
    public final ConstraintLayout panelTwelve;
    public final ConstraintLayout panelTwo;

    public final RecyclerView listEight;
    public final RecyclerView listFive;
    public final RecyclerView listFour;
    public final RecyclerView listNine;
    public final RecyclerView listOne;
    public final RecyclerView listSeven;
    public final RecyclerView listSix;
    public final RecyclerView listTen;
    public final RecyclerView listThree;
    public final RecyclerView listTwo;
    public final AppCompatSeekBar seekEight;
    /**
     * filterList is a RecyclerView passed separately from listOne through listTen, between the
     * panels and the tool rows.
     */
    public final RecyclerView filterList;
    public final AppCompatSeekBar seekEleven;
    public final AppCompatSeekBar seekFive;
    public final AppCompatSeekBar seekFour;
    public final AppCompatSeekBar seekNine;
    public final AppCompatSeekBar seekOne;
    public final ConstraintLayout seekPanel;
    public final AppCompatSeekBar seekSeven;
    public final AppCompatSeekBar seekSix;
    public final AppCompatSeekBar seekTen;
    public final AppCompatSeekBar seekThree;
    public final AppCompatSeekBar seekTwo;
    /**
     * zoomImage is a custom ZoomImageView. Its zoom behaviour lives in that class, not in this
     * binding.
     */
    public final ZoomImageView zoomImage;
    /**
     * zoomSeekBar is a plain SeekBar, unlike the eleven AppCompatSeekBar fields. It cannot be
     * passed where an AppCompatSeekBar is required.
     */
    public final SeekBar zoomSeekBar;

    public final ConstraintLayout root;
    public final TextView sizeText;
    public final AppCompatTextView valueEight;
    public final AppCompatTextView valueFive;
    public final AppCompatTextView valueFour;
    public final AppCompatTextView valueNine;
    public final AppCompatTextView valueOne;
    public final AppCompatTextView valueSeven;
    public final AppCompatTextView valueSix;
    public final AppCompatTextView valueTen;
    /**
     * valueText and sizeText are plain TextViews, while valueOne through valueTen are
     * AppCompatTextViews, so those two stay outside the numbered value group.
     */
    public final TextView valueText;
    public final AppCompatTextView valueThree;
    public final AppCompatTextView valueTwo;
    public final LinearLayoutCompat toolRowOne;
    public final LinearLayoutCompat toolRowThree;
    public final LinearLayoutCompat toolRowTwo;

    /**
     * Takes 98 views positionally. Long runs share a type: 21 ConstraintLayouts, 15
     * AppCompatImageViews, 16 AppCompatTextViews, 11 RecyclerViews and 11 AppCompatSeekBars. Any
     * reordering within a run still compiles and binds the wrong widget, so added or removed
     * arguments must keep every other position unchanged.
     */
    public EditScreenBinding(ConstraintLayout root, RelativeLayout containerLayout, SeekBar zoomSeekBar, TextView valueText, TextView sizeText, CardView cardOne, CardView cardTwo, CardView cardThree, CardView cardFour, View divider, ConstraintLayout toolbarPanel, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive, AppCompatImageView iconSix, AppCompatImageView iconSeven, AppCompatImageView iconEight, AppCompatImageView iconNine, AppCompatImageView iconTen, AppCompatImageView iconEleven, AppCompatImageView iconTwelve, AppCompatImageView iconThirteen, ZoomImageView zoomImage, AppCompatImageView overlayIconOne, AppCompatImageView overlayIconTwo, ConstraintLayout panelOne, ConstraintLayout panelTwo, ConstraintLayout panelThree, ConstraintLayout panelFour, ConstraintLayout panelFive, ConstraintLayout panelSix, ConstraintLayout panelSeven, ConstraintLayout panelEight, ConstraintLayout panelNine, ConstraintLayout panelTen, ConstraintLayout panelEleven, ConstraintLayout panelTwelve, ConstraintLayout panelThirteen, ConstraintLayout panelFourteen, ConstraintLayout panelFifteen, ConstraintLayout panelSixteen, RecyclerView filterList, LinearLayoutCompat toolRowOne, LinearLayoutCompat toolRowTwo, LinearLayoutCompat toolRowThree, MaterialCardView colorCard, FrameLayout colorFrame, BackgroundFrameLayout backgroundLayout, ConstraintLayout backgroundPanel, FrameBinding panelItem, FrameLayout bottomFrame, RecyclerView listOne, RecyclerView listTwo, RecyclerView listThree, RecyclerView listFour, RecyclerView listFive, RecyclerView listSix, RecyclerView listSeven, RecyclerView listEight, RecyclerView listNine, RecyclerView listTen, AppCompatSeekBar seekOne, AppCompatSeekBar seekTwo, ConstraintLayout seekPanel, AppCompatSeekBar seekThree, AppCompatSeekBar seekFour, AppCompatSeekBar seekFive, AppCompatSeekBar seekSix, AppCompatSeekBar seekSeven, AppCompatSeekBar seekEight, AppCompatSeekBar seekNine, AppCompatSeekBar seekTen, AppCompatSeekBar seekEleven, FrameLayout overlayFrame, View divider2, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive, AppCompatTextView labelSix, MaterialCardView infoCard, Toolbar toolbar, AppCompatTextView valueOne, AppCompatTextView valueTwo, AppCompatTextView valueThree, AppCompatTextView valueFour, AppCompatTextView valueFive, AppCompatTextView valueSix, AppCompatTextView valueSeven, AppCompatTextView valueEight, AppCompatTextView valueNine, AppCompatTextView valueTen, FrameLayout frameOne, FrameLayout frameTwo, ConstraintLayout footerPanel) {
        this.root = root;
        this.containerLayout = containerLayout;
        this.zoomSeekBar = zoomSeekBar;
        this.valueText = valueText;
        this.sizeText = sizeText;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.divider = divider;
        this.toolbarPanel = toolbarPanel;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.iconEleven = iconEleven;
        this.iconTwelve = iconTwelve;
        this.iconThirteen = iconThirteen;
        this.zoomImage = zoomImage;
        this.overlayIconOne = overlayIconOne;
        this.overlayIconTwo = overlayIconTwo;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.panelSix = panelSix;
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
        // panelItem holds a nested binding, so its root view is reached through
        // panelItem.getRoot().
        this.panelItem = panelItem;
        this.bottomFrame = bottomFrame;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
        this.listFive = listFive;
        this.listSix = listSix;
        this.listSeven = listSeven;
        this.listEight = listEight;
        this.listNine = listNine;
        this.listTen = listTen;
        this.seekOne = seekOne;
        this.seekTwo = seekTwo;
        // seekPanel is passed between seekTwo and seekThree rather than after the seek bars. A
        // seek bar inserted here has to keep that slot intact.
        this.seekPanel = seekPanel;
        this.seekThree = seekThree;
        this.seekFour = seekFour;
        this.seekFive = seekFive;
        this.seekSix = seekSix;
        this.seekSeven = seekSeven;
        this.seekEight = seekEight;
        this.seekNine = seekNine;
        this.seekTen = seekTen;
        this.seekEleven = seekEleven;
        this.overlayFrame = overlayFrame;
        this.divider2 = divider2;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.infoCard = infoCard;
        this.toolbar = toolbar;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.footerPanel = footerPanel;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
