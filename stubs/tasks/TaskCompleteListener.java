// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package tasks;

public interface TaskCompleteListener {
    void onComplete(TaskResult task);
}
