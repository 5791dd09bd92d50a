/*
 * View binding for a panel layout with an icon image and six text views. inflate builds the layout
 * without a parent, then walks fourteen required children by id in a fixed order. It keeps one
 * image and six texts, and only checks that the other images, two guidelines, an inner layout and
 * a card exist. A missing child ends the walk with a NullPointerException naming it; otherwise the
 * root is cast to ConstraintLayout and wrapped. The getters give the stored views role names.
 */
package app.garneno.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import binding.RootBinding;
import util.ViewBindingUtils;

public final class PanelBinding implements RootBinding {

    /**
     * The inflated root itself; getRoot returns it unchanged.
     */
    public final ConstraintLayout root;

    public final ImageView imageView;

    public final TextView textView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    public final TextView fifthTextView;

    public final TextView sixthTextView;

    /**
     * Stores the views as given, with no checks. The six texts keep the order in which inflate
     * found them.
     */
    public PanelBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.root = constraintLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.fourthTextView = textView4;
        this.fifthTextView = textView5;
        this.sixthTextView = textView6;
    }


    public static PanelBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no LayoutParams from a parent until a caller adds
        // it to one.
        View inflate = layoutInflater.inflate(2131558568, null, false);
        // missingId always holds the id being checked, so the message names the first absent
        // child. For example, if both guidelines exist but the text after them does not, it names
        // that text's id.
        int missingId = 2131361998;
        if (((ImageView) ViewBindingUtils.findChildViewById(inflate, 2131361998)) != null) {
            missingId = 2131362001;
            // The second image checked is the one kept; the first only has to exist.
            ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(inflate, 2131362001);
            if (imageView != null) {
                missingId = 2131362067;
                if (((ImageView) ViewBindingUtils.findChildViewById(inflate, 2131362067)) != null) {
                    missingId = 2131362143;
                    TextView textView = (TextView) ViewBindingUtils.findChildViewById(inflate, 2131362143);
                    if (textView != null) {
                        missingId = 2131362158;
                        // The two guidelines only need to exist; they are not stored.
                        if (((Guideline) ViewBindingUtils.findChildViewById(inflate, 2131362158)) != null) {
                            missingId = 2131362159;
                            if (((Guideline) ViewBindingUtils.findChildViewById(inflate, 2131362159)) != null) {
                                missingId = 2131362540;
                                TextView textView2 = (TextView) ViewBindingUtils.findChildViewById(inflate, 2131362540);
                                if (textView2 != null) {
                                    missingId = 2131362562;
                                    if (((ImageView) ViewBindingUtils.findChildViewById(inflate, 2131362562)) != null) {
                                        missingId = 2131362627;
                                        TextView textView3 = (TextView) ViewBindingUtils.findChildViewById(inflate, 2131362627);
                                        if (textView3 != null) {
                                            missingId = 2131362748;
                                            if (((ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, 2131362748)) != null) {
                                                missingId = 2131362749;
                                                TextView textView4 = (TextView) ViewBindingUtils.findChildViewById(inflate, 2131362749);
                                                if (textView4 != null) {
                                                    missingId = 2131362750;
                                                    TextView textView5 = (TextView) ViewBindingUtils.findChildViewById(inflate, 2131362750);
                                                    if (textView5 != null) {
                                                        missingId = 2131362870;
                                                        TextView textView6 = (TextView) ViewBindingUtils.findChildViewById(inflate, 2131362870);
                                                        if (textView6 != null) {
                                                            missingId = 2131362871;
                                                            // The card is the last requirement. Only after it is
                                                            // found is the root cast to ConstraintLayout, so a
                                                            // root of another class fails here with
                                                            // ClassCastException.
                                                            if (((CardView) ViewBindingUtils.findChildViewById(inflate, 2131362871)) != null) {
                                                                return new PanelBinding((ConstraintLayout) inflate, imageView, textView, textView2, textView3, textView4, textView5, textView6);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * The getters follow lookup order: title is the first text found, caption the second, detail
     * the third, subtitle the fourth, value the fifth and footer the sixth.
     */
    public ImageView getIconView() {
        return imageView;
    }

    public TextView getTitleView() {
        return textView;
    }

    public TextView getCaptionView() {
        return secondTextView;
    }

    public TextView getDetailView() {
        return thirdTextView;
    }

    public TextView getSubtitleView() {
        return fourthTextView;
    }

    public TextView getValueView() {
        return fifthTextView;
    }

    public TextView getFooterView() {
        return sixthTextView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
