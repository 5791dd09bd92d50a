/*
 * Builds one of three component instances from a container, choosing by the kind fixed at
 * construction, and hands the same registrar to every branch that needs it.
 */
package app.components;

import android.content.Context;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

import oa.o_2;

public final class ComponentRegistrarFactory implements oa.e_2
{
    public final int kind;
    public final o_2 registrar;

    public ComponentRegistrarFactory(final o_2 registrar, final int kind) {
        this.kind = kind;
        this.registrar = registrar;
    }

    @Override
    public final Object c(final b7.o_2 container) {
        // Kind 0 goes to RemoteConfigRegistrar, kind 1 builds an ob.c_2 from values the container
        // returns, and any other kind goes to FirebasePerfRegistrar.
        switch (kind) {
            default: {
                return FirebasePerfRegistrar.b(registrar, container);
            }
            case 1:
                return new ob.c_2((Context) container.a(Context.class), ((ha.g) container.a(ha.g.class)).d(), container.e(o_2.a(ob.d_2.class)), container.f(ic.b_2.class), (Executor) container.b(registrar));
            case 0:
                return RemoteConfigRegistrar.a(registrar, container);
        }
    }
}
