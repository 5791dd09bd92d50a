/*
 * Base activity that lazily creates one ActivityComponentHolder and delegates component() to it.
 * In onCreate, when the application can provide components, it fetches a ViewModelComponentHolder
 * through that holder and keeps its ExtrasHolder; the holder's extras are filled from g() only
 * while null, and they are cleared in onDestroy.
 */
package instagram.panocut.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.y0_2;

import com.oblavel.commons.base.BaseActivity;

import component.ComponentProvider;
import app.di.ActivityComponentHolder;
import app.di.ViewModelComponentHolder;
import app.gallery.support.CropImageKt;
import state.ExtrasHolder;

public abstract class BaseActivity2 extends BaseActivity implements ComponentProvider {

    /**
     * volatile so the unlocked first check in getActivityComponent sees a fully built holder
     * written by another thread.
     */
    public volatile ActivityComponentHolder componentManager;
    public final Object lock = new Object();

    public boolean injected = false;
    public ExtrasHolder presenter;

    public BaseActivity2() {
        n(new androidx.appcompat.app.i((BaseActivity2) this, 2));
    }

    @NonNull
    public final ActivityComponentHolder getActivityComponent() {
        // Double-checked locking: the outer check skips the lock once the holder exists, and the
        // inner check stops two threads that both saw null from creating two holders.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object component() {
        return getActivityComponent().component();
    }

    @NonNull
    @Override
    public final y0_2 f() {
        return CropImageKt.activityFactory(this, super.f());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only applications that implement ComponentProvider get the view-model lookup; otherwise
        // presenter stays null and onDestroy has nothing to clear.
        if (getApplication() instanceof ComponentProvider) {
            // The holder's componentSource is read back as an ActivityComponentHolder; any other
            // runtime type throws ClassCastException here.
            ActivityComponentHolder holder = (ActivityComponentHolder) getActivityComponent().componentSource;
            ViewModelComponentHolder viewModelComponentHolder =
                    ((ViewModelComponentHolder)
                            ActivityComponentHolder.createViewModelFactory(
                                            holder.owner,
                                            (androidx.activity.p_2) holder.componentSource)
                                    .get());
            presenter = viewModelComponentHolder.factoryHolder;
            // Extras are filled only when absent, so a holder that already carries extras keeps
            // them instead of taking this activity's value.
            if (presenter.extras == null) {
                presenter.extras = g();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drop the extras so they are not kept after the activity is gone
        ExtrasHolder presenter = this.presenter;
        // Copying the field to a local first means the null check and the write act on the same
        // object.
        if (presenter != null) {
            presenter.extras = null;
        }
    }
}
