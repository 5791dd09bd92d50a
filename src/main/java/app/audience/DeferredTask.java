/*
 * Runs by wrapping itself in a kc.RunnableAdapter built with argument 5 and posting that wrapper
 * to the scheduler of the owner's StorageService; run never reads delayMillis or timestamp.
 */
package app.audience;

public final class DeferredTask implements Runnable {
    public final long delayMillis;
    public final ma.ServiceHolder owner;
    public final long timestamp;

    public DeferredTask(ma.ServiceHolder owner, long delayMillis, long timestamp) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // Throws ClassCastException if owner.service is not a StorageService.
        Scheduler scheduler = ((StorageService) this.owner.service).scheduler();
        kc.RunnableAdapter task = new kc.RunnableAdapter(5);
        task.target = this;
        scheduler.post(task);
    }
}
