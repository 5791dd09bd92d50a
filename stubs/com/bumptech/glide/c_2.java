// Stand-in for the Play Billing Library's Kotlin extensions, merged into this obfuscated name (other
// helpers of this name may join it). Without a connected service: disconnected, nothing found.
package com.bumptech.glide;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.j;
import com.android.billingclient.api.t_2;

public final class c_2 {
    private c_2() {}

    /** execSQL(connection, sql) of AndroidX Room under the merged name the code calls. */
    public static void l(sqlite.SqliteConnection connection, String sql) {
        sqlite.StatementReader statement = connection.prepare(sql);
        try {
            statement.step();
        } finally {
            try { statement.close(); } catch (Exception ignored) { }
        }
    }

    /** A bounds check of the merged library code; nothing to do here. */
    public static void c(int value) {}

    /** Acknowledges a purchase; the result's code a is 0 only on a connected client. */
    public static d_2 e(a_2 client, cb.a_2 params) {
        return client.a() ? t_2.i : t_2.j;
    }

    /** Queries product details (the library's suspending queryProductDetails) on the client. */
    public static j u(a_2 client, Object productQuery) {
        return client.queryProductDetails(productQuery);
    }

    /** The cropper's aspect ratio item (Compose stand-in): one element with its title and click modifier. */
    public static void a(androidx.compose.ui.Modifier modifier, long backgroundColor, long titleColor,
                         com.oblavel.cropper.model.AspectRatioItem item, androidx.compose.ui.text.font.o_2 font,
                         float titleSize, Object composer, int changed) {
        ((androidx.compose.runtime.ComposerImpl) composer).emit(modifier, item.getTitle(), () -> kotlin.Unit.INSTANCE);
    }
}
