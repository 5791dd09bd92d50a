// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package taskutils;

import tasks.CompletedTask;
import tasks.Task;

public final class TaskResults {
    private TaskResults() {}

    public static Task forResult(Object result) {
        return new CompletedTask(result);
    }
}
