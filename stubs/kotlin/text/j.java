// Stand-in for Kotlin stdlib string helpers under their obfuscated names (isBlank, trim).
package kotlin.text;

public final class j {
    public static boolean X(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence m0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
