// Stand-in for Firebase components/heartbeat/platform-info/Crashlytics names under obfuscated packages (no-op).
package na;

/** Executor qualifier annotation. */
public @interface a_2 {
}
