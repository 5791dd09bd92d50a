// Stand-in for AndroidX ViewBindings.findChildViewById under the renamed class the code uses.
package binding;

import android.view.View;

public final class ViewBindingUtils {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
