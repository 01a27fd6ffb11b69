// Stands in for the ad SDK's precondition checks.
package unnamed;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("provided value is null");
        }
        return value;
    }
}
