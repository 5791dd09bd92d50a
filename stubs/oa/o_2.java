// Stand-in for Firebase components/heartbeat/platform-info/Crashlytics names under obfuscated packages (no-op).
package oa;

/** Qualified: a qualifier annotation and a type. */
public final class o_2 {
    public final Class<?> qualifier;
    public final Class<?> type;

    public o_2(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    /** Qualified.unqualified(type) */
    public static o_2 a(Class<?> type) {
        return new o_2(o_2.class, type);
    }
}
