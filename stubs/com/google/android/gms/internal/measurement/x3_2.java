// Stand-in for GMS measurement internals under obfuscated names (analytics is a no-op).
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/** A content observer for the given owner; changes are ignored. */
public class x3_2 extends ContentObserver {
    public final Object owner;

    public x3_2(Object owner) {
        super(new Handler(Looper.getMainLooper()));
        this.owner = owner;
    }
}
