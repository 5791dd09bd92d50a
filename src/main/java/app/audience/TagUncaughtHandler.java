/*
 * Logs every uncaught exception under a fixed tag through the owner's logger. The handler is
 * synchronized, so concurrent crashes are logged one at a time.
 */
package app.audience;

public final class TagUncaughtHandler implements Thread.UncaughtExceptionHandler {
    public final AppOwner owner;
    public final String tag;

    public TagUncaughtHandler(AppOwner owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable error) {
        owner.getLogger().error.log(tag, error);
    }
}
