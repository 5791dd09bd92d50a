// Stand-in for AndroidX DataBinding ViewDataBinding: keeps the root and maps the views with ids to binding slots.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public void executePendingBindings() {
        executeBindings();
    }

    /** requestRebind under the name the code calls. */
    public void h() {
        requestRebind();
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void requestRebind() {
        executeBindings();
    }

    /** mapBindings: slot 0 is the root, and every view whose id the map names goes to its slot. */
    public static Object[] g(View root, int count, SparseIntArray idToSlot) {
        Object[] bindings = new Object[count];
        bindings[0] = root;
        map(root, bindings, idToSlot);
        return bindings;
    }

    private static void map(View view, Object[] bindings, SparseIntArray idToSlot) {
        int slot = idToSlot == null ? -1 : idToSlot.get(view.getId(), -1);
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) bindings[slot] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) map(group.getChildAt(i), bindings, idToSlot);
        }
    }
}
