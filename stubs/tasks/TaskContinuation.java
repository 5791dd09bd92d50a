// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package tasks;

/** Continuation run with a successful task's result. */
public interface TaskContinuation {
    CompletedTask then(Object result);
}
