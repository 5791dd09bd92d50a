// Stand-in for Firebase components/heartbeat/platform-info/Crashlytics names under obfuscated packages (no-op).
package ob;

/** HeartBeatConsumer. */
public interface d_2 {
}
