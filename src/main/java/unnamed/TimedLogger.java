package unnamed;

public final class TimedLogger implements hi4 {

    public final EventLogger logger;

    public TimedLogger(EventLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void logElapsedWithMessage(int i, long startTimeMillis, String message) {
        EventLogger.h(this.logger).f(i, System.currentTimeMillis() - startTimeMillis, message);
    }

    @Override
    public final void logElapsed(int i, long startTimeMillis) {
        EventLogger.h(this.logger).b(i, System.currentTimeMillis() - startTimeMillis);
    }
}
