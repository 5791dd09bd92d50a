// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package v8;

public interface CompletionListener {
    void onComplete(TaskResult task);
}
