// Stand-in for the EventBus Android library's main-thread support (HandlerPoster): events for
// ThreadMode.MAIN subscribers are delivered on the main looper.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

public class MainLooperSupport implements MainThreadSupport {
    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public Poster createPoster(final EventBus eventBus) {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Poster() {
            @Override
            public void enqueue(Subscription subscription, Object event) {
                final PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventBus.invokeSubscriber(pendingPost);
                    }
                });
            }
        };
    }
}
