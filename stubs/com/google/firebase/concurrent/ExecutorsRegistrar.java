// Stand-in for Firebase (shared executors): a background, b lite, c blocking; each made on first get().
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public final class ExecutorsRegistrar {
    public static final Supplier<ScheduledExecutorService> a = lazy(4);
    public static final Supplier<ScheduledExecutorService> b = lazy(1);
    public static final Supplier<ScheduledExecutorService> c = lazy(2);

    private ExecutorsRegistrar() {}

    private static Supplier<ScheduledExecutorService> lazy(int threads) {
        return new Supplier<ScheduledExecutorService>() {
            private ScheduledExecutorService executor;

            @Override
            public synchronized ScheduledExecutorService get() {
                if (executor == null) {
                    executor = Executors.newScheduledThreadPool(threads, r -> {
                        // Every thread here is named plain Firebase and keeps default priority,
                        // unlike Firebase's per-pool named threads with set priorities.
                        Thread thread = new Thread(r, "Firebase");
                        thread.setDaemon(true);
                        return thread;
                    });
                }
                return executor;
            }
        };
    }
}
