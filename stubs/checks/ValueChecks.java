// Stand-in for the Compose UI precondition warning helper under the name the code uses: logs the message.
package checks;

public final class ValueChecks {
    private ValueChecks() {}

    public static void warn(String message) {
        android.util.Log.w("VelocityTracker", message);
    }
}
