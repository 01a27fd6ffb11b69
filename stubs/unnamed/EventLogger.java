// Stands in for the ad SDK's event logger that TimedLogger reports to; it keeps the entries it is given.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventLogger {
    final List<String> entries = new ArrayList<>();

    /** The logger's recorder. */
    public static EventLogger of(EventLogger logger) {
        return logger;
    }

    public void logWithMessage(int event, long elapsedMillis, String message) {
        entries.add(event + " " + elapsedMillis + " " + message);
    }

    public void log(int event, long elapsedMillis) {
        entries.add(event + " " + elapsedMillis);
    }
}
