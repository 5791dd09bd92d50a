// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package tasks;

/** A task created already complete. */
public class CompletedTask extends Task {
    public CompletedTask(Object result) {
        setResult(result);
    }
}
