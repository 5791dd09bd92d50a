// Stand-in for AndroidX DataBinding DataBinderMapper.
package androidx.databinding;

import android.view.View;
import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** getDataBinder: the binding for a view inflated from the layout, or null. */
    public abstract ViewDataBinding b(View view, int layoutId);

    public List<DataBinderMapper> getDependencies() {
        return Collections.emptyList();
    }
}
