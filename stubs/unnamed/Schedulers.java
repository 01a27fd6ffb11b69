// Stands in for the holder of the ad SDK's main scheduler.
package unnamed;

public final class Schedulers {
    public static final Scheduler main = new Scheduler() {
    };
}
