// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package v8;

import java.util.concurrent.Executor;
import tasks.TaskCompleteListener;
import tasks.TaskFailureListener;

/** A task as the review and update flows return it. */
public class TaskResult extends tasks.Task {
    public TaskResult addOnCompleteListener(CompletionListener listener) {
        return addCompleteListener(Runnable::run, listener);
    }

    public TaskResult addCompleteListener(Executor executor, CompletionListener listener) {
        super.addOnCompleteListener(executor, t -> listener.onComplete(this));
        return this;
    }

    /** The listener hears of the task once it has succeeded. */
    public TaskResult addSuccessListener(Executor executor, TaskCompleteListener listener) {
        super.addOnCompleteListener(executor, t -> {
            if (t.isSuccessful()) {
                listener.onComplete(t);
            }
        });
        return this;
    }

    public TaskResult addOnSuccessListener(TaskCompleteListener listener) {
        return addSuccessListener(Runnable::run, listener);
    }

    public TaskResult addFailureListener(TaskFailureListener listener) {
        super.addOnFailureListener(listener);
        return this;
    }
}
