// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package tasks;

/** Completion source: source is the task it completes. */
public class ResultCallback {
    public final Task source = new Task();

    public void setResult(Object result) {
        source.setResult(result);
    }
}
