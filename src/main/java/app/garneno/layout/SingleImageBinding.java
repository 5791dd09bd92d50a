/*
 * Abstract data-binding holder that keeps one image view; its constructor registers the root with
 * no binding component and stores the view.
 */
package app.garneno.layout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public SingleImageBinding(View root,
                                  AppCompatImageView iconView) {
        super(null, root, 0);
        this.iconView = iconView;
    }
}
