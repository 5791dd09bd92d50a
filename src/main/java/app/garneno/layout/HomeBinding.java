/*
 * Binds the graphic_home layout. inflate inflates it with no parent and no attachment, then finds
 * each child by its graphic_ or searchGraphicLayout id. It passes those views, with the top view
 * cast to ConstraintLayout, to the constructor, which only stores them. getRoot returns that top
 * view, which the caller still has to attach.
 */
package app.garneno.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import instagram.panocut.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class HomeBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final AppCompatImageView backButton;
    /**
     * Bound from R.id.searchGraphicLayout, the only id in this binding without the graphic_
     * prefix.
     */
    public final FrameLayout contentFrame;
    public final RelativeLayout headerLayout;
    /**
     * Bound from R.id.graphic_clear, while logoImage is bound from R.id.graphic_sort. Field names
     * and ids differ, so trace these views by id.
     */
    public final AppCompatImageView menuButton;
    public final ConstraintLayout bottomBar;
    public final AppCompatEditText searchInput;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    public final ImageView logoImage;
    public final ConstraintLayout root;
    public final ViewPager2 viewPager;

    /**
     * Parameter order differs from field order, and inflate passes arguments by position.
     * backButton and menuButton are both AppCompatImageViews, and root and bottomBar are both
     * ConstraintLayouts, so swapping either pair would compile unnoticed.
     */
    public HomeBinding(ConstraintLayout root, AppBarLayout appBar, RelativeLayout headerLayout, AppCompatEditText searchInput, FrameLayout contentFrame, AppCompatImageView backButton, AppCompatImageView menuButton, ImageView logoImage, ConstraintLayout bottomBar, TabLayout tabLayout, AppCompatTextView titleText, Toolbar toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.searchInput = searchInput;
        this.contentFrame = contentFrame;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.logoImage = logoImage;
        this.bottomBar = bottomBar;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Children are looked up inline here, with no separate bind step. A missing id leaves its
     * field null, because findViewById returns null and casting null succeeds.
     */
    public static HomeBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.graphic_home, null, false);
        return new HomeBinding((ConstraintLayout) view,
                (AppBarLayout) view.findViewById(R.id.graphic_app_bar),
                (RelativeLayout) view.findViewById(R.id.graphic_banner),
                (AppCompatEditText) view.findViewById(R.id.graphic_search),
                (FrameLayout) view.findViewById(R.id.searchGraphicLayout),
                (AppCompatImageView) view.findViewById(R.id.graphic_back),
                (AppCompatImageView) view.findViewById(R.id.graphic_clear),
                (ImageView) view.findViewById(R.id.graphic_sort),
                (ConstraintLayout) view.findViewById(R.id.graphic_bottom_bar),
                (TabLayout) view.findViewById(R.id.graphic_tabs),
                (AppCompatTextView) view.findViewById(R.id.graphic_title),
                (Toolbar) view.findViewById(R.id.graphic_toolbar),
                (ViewPager2) view.findViewById(R.id.graphic_pager));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
