/*
 * Adapts EventLogger to ElapsedTimeLogger. Each call subtracts the given start time from the
 * current wall-clock time and logs the resulting duration for the event id, with or without a
 * message.
 */
package unnamed;

public final class TimedLogger implements ElapsedTimeLogger {

    public final EventLogger logger;

    public TimedLogger(EventLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void logElapsedWithMessage(int event, long startTimeMillis, String message) {
        // For example, a start of 1000 with a current time of 1250 logs 250 ms.
        EventLogger.of(this.logger).logWithMessage(event, System.currentTimeMillis() - startTimeMillis, message);
    }

    @Override
    public final void logElapsed(int event, long startTimeMillis) {
        EventLogger.of(this.logger).log(event, System.currentTimeMillis() - startTimeMillis);
    }
}
