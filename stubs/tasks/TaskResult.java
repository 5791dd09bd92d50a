// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package tasks;

/** Read side of a task. */
public interface TaskResult {
    boolean isComplete();

    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
