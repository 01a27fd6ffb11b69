// Stands in for the shrunk ad SDK interface for reporting elapsed times.
package unnamed;

public interface hi4 {
    void logElapsedWithMessage(int event, long startTimeMillis, String message);

    void logElapsed(int event, long startTimeMillis);
}
