/*
 * Turns a layout resource id and an inflated root view into a data binding object for four
 * list-item layouts. The static table maps resource ids to local case numbers 1 to 4. b looks up
 * the case, reads the root view's tag to pick the default or night variant, and collects the child
 * views. It then builds the binding, registers it on the root view and starts it with a flag
 * value. getDependencies returns the mappers of two other modules alongside this one.
 */
package instagram.panocut;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.garneno.layout.BgContentBinding;
import app.garneno.layout.CardItemBindingImpl;
import app.garneno.layout.CardItemBindingView;
import app.garneno.layout.FilterBinding;
import app.garneno.layout.FilterCollageBinding;
import app.garneno.layout.FilterCollageNightBinding;

import instagram.panocut.views.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and b treats
     * 0 as a layout it does not handle.
     */
    private static final int LAYOUT_RVITEMBGCATEGORY = 1;
    private static final int LAYOUT_RVITEMBGCONTENT = 2;
    private static final int LAYOUT_RVITEMFILTER = 3;
    private static final int LAYOUT_RVITEMFILTERCOLLAGE = 4;

    /**
     * Sized for the four entries filled in the static block; the array is public and mutable, so
     * any write to it changes which ids b accepts.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
    static
    {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_bgcategory, LAYOUT_RVITEMBGCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_bgcontent, LAYOUT_RVITEMBGCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_filter, LAYOUT_RVITEMFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_filter_collage, LAYOUT_RVITEMFILTERCOLLAGE);
    }

    @Override
    public final List<DataBinderMapper> getDependencies() {
        // A new list with capacity for the two dependency mappers is built on each call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oblavel.commons.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null for any id missing from the table. For a known id the root view must carry a
     * tag naming the layout variant. Example: rv_item_filter maps to 3, and a root tagged
     * "layout/rv_item_filter_0" yields a FilterBinding, while any other tag throws
     * IllegalArgumentException.
     */
    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // The tag is checked before the switch, so a known layout with no tag always fails
                // with RuntimeException, never with the per-layout IllegalArgumentException.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_RVITEMBGCATEGORY: {
                    if ("layout/rv_item_bgcategory_0".equals(tag)) {
                        // The result array is read at indexes 0 to 5 and each entry is cast to the
                        // type the binding constructor expects; if the layout puts a different
                        // view type at an index, the cast fails with ClassCastException.
                        Object[] bindings = ViewDataBinding.g(view, 6, CardItemBindingView.VIEWS_WITH_IDS);
                        TextView textView = (TextView) bindings[3];
                        ConstraintLayout layout = (ConstraintLayout) bindings[1];
                        CircleImageView firstCircleImage = (CircleImageView) bindings[2];
                        AppCompatImageView imageView = (AppCompatImageView) bindings[5];
                        CircleImageView secondCircleImage = (CircleImageView) bindings[4];
                        MaterialCardView cardView = (MaterialCardView) bindings[0];
                        // Argument order differs from array order: the text view at index 3 comes
                        // first and the card at index 0 comes last.
                        CardItemBindingView binding = new CardItemBindingView(view, textView, layout, firstCircleImage, imageView, secondCircleImage, cardView);
                        // dirtyFlags is set to -1, all bits on, while the card view's tag is
                        // cleared, then replaced by 1 under the binding's lock just before h is
                        // called.
                        binding.dirtyFlags = -1L;
                        // Only the card view's tag is cleared in this case; the other child views
                        // keep theirs.
                        binding.cardView.setTag(null);
                        // the root view keeps its binding under the data binding tag id
                        view.setTag(2131362050, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.h();
                        return binding;
                    }
                    if ("layout-night/rv_item_bgcategory_0".equals(tag)) {
                        // The night variant is built by the CardItemBindingImpl constructor from
                        // the root view alone, without the view collection done above.
                        return new CardItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for rv_item_bgcategory is invalid. Received: " + tag);
                }
                case  LAYOUT_RVITEMBGCONTENT: {
                    if ("layout/rv_item_bgcontent_0".equals(tag)) {
                        // rv_item_bgcontent has only the default variant, so a night tag falls
                        // through to the exception below.
                        return new BgContentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for rv_item_bgcontent is invalid. Received: " + tag);
                }
                case  LAYOUT_RVITEMFILTER: {
                    if ("layout/rv_item_filter_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.g(view, 5, FilterBinding.VIEWS_WITH_IDS);
                        instagram.panocut.views.CircleImageView circleImageView = (instagram.panocut.views.CircleImageView) bindings[1];
                        AppCompatImageView firstImageView = (AppCompatImageView) bindings[2];
                        AppCompatImageView unusedImageView = (AppCompatImageView) bindings[4];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        AppCompatImageView secondImageView = (AppCompatImageView) bindings[3];
                        // The binding receives the views from indexes 1, 2, 0 and 3, in that
                        // order.
                        FilterBinding binding = new FilterBinding(view, circleImageView, firstImageView, rootLayout, secondImageView);
                        binding.dirtyFlags = -1L;
                        // Four child tags are cleared here, against the single card tag cleared
                        // for rv_item_bgcategory.
                        binding.circleImageView.setTag(null);
                        binding.firstImageView.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.secondImageView.setTag(null);
                        view.setTag(2131362050, binding);
                        synchronized (binding) {
                            // This layout starts from a flag value of 4, where rv_item_bgcategory
                            // starts from 1.
                            binding.dirtyFlags = 4L;
                        }
                        binding.h();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rv_item_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_RVITEMFILTERCOLLAGE: {
                    if ("layout/rv_item_filter_collage_0".equals(tag)) {
                        // Seven entries are read, and the binding takes indexes 4, 5, 1, 2, 6 and
                        // 0, in that order.
                        Object[] bindings = ViewDataBinding.g(view, 7, FilterCollageBinding.VIEWS_WITH_IDS);
                        CardView cardView = (CardView) bindings[4];
                        AppCompatImageView imageView = (AppCompatImageView) bindings[5];
                        AppCompatImageView firstImageView = (AppCompatImageView) bindings[1];
                        AppCompatImageView secondImageView = (AppCompatImageView) bindings[2];
                        AppCompatImageView lastImageView = (AppCompatImageView) bindings[6];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        ConstraintLayout unusedLayout = (ConstraintLayout) bindings[3];
                        FilterCollageBinding binding = new FilterCollageBinding(view, cardView, imageView, firstImageView, secondImageView, lastImageView, rootLayout);
                        binding.dirtyFlags = -1L;
                        binding.firstImageView.setTag(null);
                        binding.secondImageView.setTag(null);
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362050, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 4L;
                        }
                        binding.h();
                        return binding;
                    }
                    // The night variant repeats the default steps with its own binding class and
                    // id table, but reads the same indexes. A change in view order in either
                    // layout must be matched in the branch that handles that tag.
                    if ("layout-night/rv_item_filter_collage_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.g(view, 7, FilterCollageNightBinding.VIEWS_WITH_IDS);
                        CardView cardView = (CardView) bindings[4];
                        AppCompatImageView imageView = (AppCompatImageView) bindings[5];
                        AppCompatImageView firstImageView = (AppCompatImageView) bindings[1];
                        AppCompatImageView secondImageView = (AppCompatImageView) bindings[2];
                        AppCompatImageView lastImageView = (AppCompatImageView) bindings[6];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        ConstraintLayout unusedLayout = (ConstraintLayout) bindings[3];
                        FilterCollageNightBinding binding = new FilterCollageNightBinding(view, cardView, imageView, firstImageView, secondImageView, lastImageView, rootLayout);
                        binding.dirtyFlags = -1L;
                        binding.firstImageView.setTag(null);
                        binding.secondImageView.setTag(null);
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362050, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 4L;
                        }
                        binding.h();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rv_item_filter_collage is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids missing from the table, because the table holds only values 1 to 4
        // and each of those cases returns or throws.
        return null;
    }
}
