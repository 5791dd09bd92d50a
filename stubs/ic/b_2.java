// Stand-in for Firebase components/heartbeat/platform-info/Crashlytics names under obfuscated packages (no-op).
package ic;

/** UserAgentPublisher. */
public interface b_2 {
}
