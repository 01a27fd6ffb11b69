// Stands in for the ad SDK interface for reporting elapsed times.
package unnamed;

public interface ElapsedTimeLogger {
    void logElapsedWithMessage(int event, long startTimeMillis, String message);

    void logElapsed(int event, long startTimeMillis);
}
