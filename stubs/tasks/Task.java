// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A task that completes once, with a result or an exception, and then runs its listeners. */
public class Task implements TaskResult {
    /**
     * Listeners added without an executor run on the thread that completes the task or registers
     * the listener, unlike Play services, which runs them on the main thread.
     */
    private static final Executor DIRECT = Runnable::run;
    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // A canceled task returns its null result here, while Play services throws
            // CancellationException, and a failure comes wrapped in a plain RuntimeException
            // rather than RuntimeExecutionException.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        if (!trySet(value, null, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        if (!trySet(null, e, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object value) {
        return trySet(value, null, false);
    }

    public boolean trySetException(Exception e) {
        return trySet(null, e, false);
    }

    public boolean cancel() {
        return trySet(null, null, true);
    }

    /** Completes the task with a null result unless it is already complete. */
    public void onComplete() {
        trySet(null, null, false);
    }

    private boolean trySet(Object value, Exception e, boolean cancel) {
        List<Runnable> run;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
        return true;
    }

    private void whenComplete(Executor executor, Runnable action) {
        Runnable dispatch = () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                pending.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    public Task addOnSuccessListener(SuccessListener listener) {
        return addOnSuccessListener(DIRECT, listener);
    }

    public Task addOnSuccessListener(Executor executor, SuccessListener listener) {
        whenComplete(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task addOnFailureListener(FailureListener listener) {
        whenComplete(DIRECT, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public Task addOnCompleteListener(TaskCompleteListener listener) {
        return addOnCompleteListener(DIRECT, listener);
    }

    public Task addOnCompleteListener(Executor executor, TaskCompleteListener listener) {
        whenComplete(executor, () -> listener.onComplete(this));
        return this;
    }

    public Task addOnFailureListener(TaskFailureListener listener) {
        whenComplete(DIRECT, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    /** Runs the listener with this task's outcome once complete; the returned task then completes. */
    public Task continueWith(Executor executor, v8.CompletionListener listener) {
        // The returned task always completes with null, while Play services' continueWith
        // completes it with the continuation's return value.
        v8.TaskResult next = new v8.TaskResult();
        whenComplete(executor, () -> {
            v8.TaskResult outcome = new v8.TaskResult();
            if (isSuccessful()) {
                outcome.setResult(result);
            } else if (canceled) {
                outcome.cancel();
            } else {
                outcome.setException(exception);
            }
            try {
                listener.onComplete(outcome);
                next.trySetResult(null);
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }
}
