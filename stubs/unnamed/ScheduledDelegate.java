// Stands in for the ad SDK wrapper of a delegate and the scheduler it runs on.
package unnamed;

public final class ScheduledDelegate<T> {
    public final T delegate;
    public final Scheduler scheduler;

    public ScheduledDelegate(T delegate, Scheduler scheduler) {
        this.delegate = delegate;
        this.scheduler = scheduler;
    }
}
