// Stands in for the shrunk holder of the ad SDK's main scheduler.
package unnamed;

public final class b72 {
    public static final wr4 a = new wr4() {
    };
}
