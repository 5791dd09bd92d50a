/*
 * Generic holder of four objects and a variant number, serving both as a view binding and as a
 * bundle of work-database helpers. The variant 1 constructor stores a layout's views, and the
 * variant 2 one builds three helpers around a WorkDatabase_Impl. getRoot reads the first slot as
 * the root view.
 */
package app.garneno.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.WorkDatabase_Impl;

import binding.RootBinding;

// Shared holder of four values; their meaning depends on the variant.
public final class OverlayBinding implements RootBinding {

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final int variant;

    public OverlayBinding(Object obj, Object obj2, Object obj3, Object obj4, int variant) {
        this.variant = variant;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }


    /**
     * Slot order differs from argument order: the ImageView goes second and the plain View third.
     */
    public OverlayBinding(ConstraintLayout constraintLayout, View view, ConstraintLayout constraintLayout2, ImageView imageView) {
        this.variant = 1;
        this.first = constraintLayout;
        this.second = imageView;
        this.third = view;
        this.fourth = constraintLayout2;
    }

    public OverlayBinding(WorkDatabase_Impl workDatabase_Impl) {
        this.variant = 2;
        this.first = workDatabase_Impl;
        // All three helpers receive the same database instance, each with its own integer code.
        this.second = new workdb.WorkEntityAdapter(workDatabase_Impl, 4);
        this.third = new workdb.WorkStatement(workDatabase_Impl, 1);
        this.fourth = new workdb.WorkStatement(workDatabase_Impl, 2);
    }

    @Override
    public View getRoot() {
        // Every branch casts first to ConstraintLayout, so getRoot needs that slot to hold one;
        // the variant 1 constructor guarantees it.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.first;
            default:
                return (ConstraintLayout) this.first;
        }
    }

}
