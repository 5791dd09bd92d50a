// Stand-in for Play In-App Updates (com.google.android.play.core.appupdate), obfuscated helper reused by the app.
package com.google.android.play.core.appupdate;

import java.util.Collections;
import java.util.List;

public final class b_2 {
    private b_2() {}

    /** Width and height of a video: from a "WxH" resolution when given, else read from the file; (0, 0) when unreadable. */
    public static kotlin.Pair<Integer, Integer> n(String path, String resolution) {
        String[] parts = resolution == null ? new String[0] : resolution.split("[x\u00d7]");
        if (parts.length == 2) {
            try {
                return new kotlin.Pair<>(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String w = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return new kotlin.Pair<>(w == null ? 0 : Integer.parseInt(w), h == null ? 0 : Integer.parseInt(h));
        } catch (RuntimeException e) {
            return new kotlin.Pair<>(0, 0);
        } finally {
            try { retriever.release(); } catch (Exception ignored) { }
        }
    }

    /** A list of the one element. */
    public static <T> List<T> o(T element) {
        return Collections.singletonList(element);
    }

    /** The loading indicator, shown while loading (Compose stand-in). */
    public static void a(boolean loading, Object composer, int changed) {
        if (loading) ((androidx.compose.runtime.ComposerImpl) composer).emit(null, "Loading", () -> kotlin.Unit.INSTANCE);
    }

    /** Velocity(x, y) packed in a long: x in the high 32 bits, y in the low 32 bits. */
    public static long b(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    /** colorResource(id) as a packed colour (Compose stand-in). */
    public static long h(Object composer, int colorRes) {
        return androidx.compose.ui.graphics.v_2.c(((androidx.compose.runtime.ComposerImpl) composer).getContext().getColor(colorRes));
    }

    /** Hilt's EntryPoints.get(component, type): the component (or the one its holder generates) as type. */
    public static <T> T i(Class<T> type, Object component) {
        if (component instanceof components.ComponentProvider) {
            component = ((components.ComponentProvider) component).generatedComponent();
        }
        return type.cast(component);
    }
}
