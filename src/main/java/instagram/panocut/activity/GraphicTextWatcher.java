/*
 * Watches a search field of a GraphicActivity. While the text changes, the menu button is shown
 * only when the trimmed text is non-empty. When the trimmed text is empty after a change, the
 * search state is reset: the back icon is restored and the fragment's top image is hidden. The
 * running search job is then cancelled, the fragment's search text is cleared and an empty list is
 * submitted to its adapter.
 */
package instagram.panocut.activity;


import instagram.garneno.activity.GraphicActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.graphic.ui.ContentLoadRunnable;
import app.graphic.ui.GraphicSearchFragment;
import app.garneno.layout.HomeBinding;

import instagram.panocut.R;
import instagram.panocut.adapter.MultiViewAdapter;
import instagram.panocut.viewmodel.GraphicViewModel;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class GraphicTextWatcher implements TextWatcher {
    public final GraphicActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        HomeBinding binding = activity.getBinding();
        // The text is trimmed first, so whitespace-only input counts as empty and keeps the menu
        // button hidden.
        boolean length = StringsKt.trim(String.valueOf(text)).toString().length() > 0;
        int visibility = length ? View.VISIBLE : View.GONE;
        binding.menuButton.setVisibility(visibility);
    }


    public GraphicTextWatcher(GraphicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after every change but does its work only when the trimmed text is empty; for
        // non-empty text only onTextChanged acts.
        String text = StringsKt.trim(String.valueOf(editable)).toString();
        if (text.length() == 0) {
            activity.getBinding().backButton.setImageResource(R.drawable.ic_back);
            GraphicSearchFragment graphicSearchFragment = activity.getDialogHelper();
            // Both the fragment and its binding must be present; otherwise the fragment steps are
            // skipped, while the back icon and the menu button are still updated.
            if (graphicSearchFragment != null && graphicSearchFragment.binding != null) {
                graphicSearchFragment.setImageToTopVisible(false);
                GraphicViewModel graphicViewModel = graphicSearchFragment.getViewModel();
                if (graphicViewModel != null) {
                    kotlinx.coroutines.Job job = graphicViewModel.searchJob;
                    if (job != null) {
                        // The pending search is cancelled before the search text and the list are
                        // cleared; a null job is simply skipped.
                        job.cancel(null);
                    }
                }
                graphicSearchFragment.setSearchText("");

                MultiViewAdapter multiViewAdapter = graphicSearchFragment.getAdapter();
                if (multiViewAdapter != null) {
                    EmptyList emptyList = EmptyList.INSTANCE;
                    // The empty list and a ContentLoadRunnable built from the fragment and 3 are
                    // handed to b together; the adapter's items object is cast to f_2 for the
                    // call, so it must be of that type.
                    ContentLoadRunnable contentLoadRunnable = new ContentLoadRunnable(graphicSearchFragment, 3);

                    ((androidx.recyclerview.widget.f_2) multiViewAdapter.getItems()).b(emptyList, contentLoadRunnable);
                }
            }
            // Runs whether or not the fragment steps ran, so empty text always leaves the menu
            // button hidden.
            activity.getBinding().menuButton.setVisibility(View.GONE);
        }
    }
}
