// Stands in for the lazily created single ConstantProvider.
package unnamed;

public final class ConstantProviderHolder {
    private static final ConstantProvider INSTANCE = new ConstantProvider();

    public static ConstantProvider instance() {
        return INSTANCE;
    }
}
