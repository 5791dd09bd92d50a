/*
 * Builds one component per holder on first request and caches it, in one of two modes chosen by
 * the constructor. A holder made from a j (kind 0) wraps an inner kind 1 holder around the same
 * owner. On first request it checks that the application provides components, then builds an
 * ActivityComponent from the entry point read through that inner holder. A kind 1 holder instead
 * takes the component out of a ViewModelComponentHolder obtained from an a1_2 built over the
 * owner. Both modes use double-checked locking on lock with the volatile component field, so
 * concurrent first calls build it once.
 */
package app.di;

import android.app.Application;

import androidx.activity.p_2;
import androidx.appcompat.app.j;
import androidx.lifecycle.a1_2;

import components.ComponentHolder;
import components.ComponentProvider;
import instagram.panocut.base.ActivityComponent;
import instagram.panocut.base.ApplicationComponent;
import viewmodel.ViewModelFactory;

public final class ActivityComponentHolder implements ComponentProvider {
    public final Object componentSource;
    public final int kind;
    public volatile ComponentHolder component;
    public final Object lock;
    public final p_2 owner;

    public ActivityComponentHolder(j owner) {
        this.kind = 0;
        this.lock = new Object();
        this.owner = owner;
        // The inner kind 1 holder over the same owner supplies the entry point that
        // createAppComponent reads.
        this.componentSource = new ActivityComponentHolder((p_2) owner);
    }

    public ActivityComponentHolder(p_2 owner) {
        this.kind = 1;
        this.lock = new Object();
        this.owner = owner;
        this.componentSource = owner;
    }

    public static a1_2 createViewModelFactory(p_2 owner, p_2 componentSource) {
        return new a1_2(owner.i(), new ViewModelFactory(componentSource, 1), owner.g());
    }

    public ActivityComponent createAppComponent() {
        j host = (j) this.owner;

        // Fails fast with IllegalStateException when the application is not a ComponentProvider;
        // the message changes when the application is the bare Application class.
        if (!(host.getApplication() instanceof ComponentProvider)) {
            throw new IllegalStateException(new StringBuilder(126).append("Hilt Activity must be attached to an @HiltAndroidApp Application. ").append(Application.class.equals(host.getApplication().getClass()) ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?" : "Found: " + host.getApplication().getClass()).toString());
        }

        ApplicationComponent retained = (ApplicationComponent) (ActivityEntryPoint) com.google.android.play.core.appupdate.b_2.i(ActivityEntryPoint.class, (ActivityComponentHolder) this.componentSource);
        ApplicationComponent self = retained.self;
        return new ActivityComponent(retained.appComponent, self);
    }

    @Override
    public final Object getGeneratedComponent() {
        if (this.kind == 0) {
            if (this.component == null) {
                synchronized (this.lock) {
                    if (this.component == null) {
                        this.component = createAppComponent();
                    }
                }
            }
            return this.component;
        }

        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = ((ViewModelComponentHolder) createViewModelFactory(this.owner, (p_2) this.componentSource).a()).component;
                }
            }
        }
        return this.component;
    }
}
