// Stand-in for AndroidX Room: the client's invalidation coroutine body under its compiled name.
package androidx.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiInstanceInvalidationClient$invalidationCallback$1$onInvalidation$1 implements Function2<Object, Object, Object> {
    public final String[] tables;
    public final l_2 client;

    public MultiInstanceInvalidationClient$invalidationCallback$1$onInvalidation$1(String[] tables, l_2 client, Object continuation) {
        this.tables = tables;
        this.client = client;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
