// Stands in for the ad SDK's view that must be destroyed once removed.
package unnamed;

public interface DestroyableView {
    void destroy();
}
