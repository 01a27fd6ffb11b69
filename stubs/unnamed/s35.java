// Stands in for the shrunk helper that records a close failure on the first failure.
package unnamed;

public final class s35 {
    public static void a(Throwable first, Throwable suppressed) {
        if (first != suppressed) {
            first.addSuppressed(suppressed);
        }
    }
}
