// Stand-in for GMS common (GoogleApiAvailability dialogs and error strings) under an obfuscated package.
package w7;

public final class ActionBinder {
    public static void bindTag(String tag, Object target) {}

    public static void verify(Object service) {}
}
