// Stands in for the ad SDK interface of a releasable web view event handler.
package unnamed;

public interface ReleasableHandler {
    void release();
}
