// Stand-in for Firebase components/heartbeat/platform-info/Crashlytics names under obfuscated packages (no-op).
package ha;

/** FirebaseApp: d() = persistence key. */
public class g {
    public String d() {
        return "[DEFAULT]";
    }
}
