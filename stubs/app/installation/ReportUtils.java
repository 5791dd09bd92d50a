// Stand-in for Firebase Crashlytics' Utils (renamed as the code names it): await(task) waits for the task.
package app.installation;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ReportUtils {
    private ReportUtils() {}

    public static Object await(tasks.Task task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, t -> latch.countDown());
        if (!latch.await(4, TimeUnit.SECONDS)) {
            throw new TimeoutException();
        }
        return task.isSuccessful() ? task.getResult() : null;
    }
}
