/*
 * Keeps an ApplicationComponent and a ViewModelStore for the life of this w0_2 subclass. When d()
 * runs, it looks up ViewModelEntryPoint from the component, gets the ViewModelHolder from its
 * provider and calls notifyCleared on it.
 */
package app.di;

import androidx.lifecycle.w0_2;

import instagram.panocut.base.ApplicationComponent;
import store.ViewModelStore;
import viewmodel.ViewModelHolder;

public final class ViewModelComponentHolder extends w0_2 {
    public final ApplicationComponent component;
    public final ViewModelStore factoryHolder;

    public ViewModelComponentHolder(ApplicationComponent component, ViewModelStore factoryHolder) {
        this.component = component;
        this.factoryHolder = factoryHolder;
    }

    @Override
    public final void d() {
        ((ViewModelHolder) ((ApplicationComponent) (ViewModelEntryPoint) com.google.android.play.core.appupdate.b_2.i(ViewModelEntryPoint.class, (Object) this.component)).provider.get()).notifyCleared();
    }
}
