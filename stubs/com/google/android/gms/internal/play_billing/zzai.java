// Stand-in for Google Play Billing Library (internal immutable list).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Unlike the library's immutable list, this one extends ArrayList, so anyone holding it can change
 * it.
 */
public class zzai<E> extends ArrayList<E> {
    private zzai(Collection<? extends E> items) {
        super(items);
    }

    public static <E> zzai<E> zzk() {
        return new zzai<>(new ArrayList<E>());
    }

    public static <E> zzai<E> zzj(Collection<? extends E> items) {
        return new zzai<>(items);
    }
}
