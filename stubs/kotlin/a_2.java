// Stand-in for the Kotlin stdlib's lazy() under its obfuscated name; delegates to the real one.
package kotlin;

import kotlin.jvm.functions.Function0;

public final class a_2 {
    public static lazy.LazyValue b(Function0<?> initializer) {
        Lazy<?> lazy = LazyKt.lazy(initializer);
        return lazy::getValue;
    }
}
