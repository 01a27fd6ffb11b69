// Stands in for the shrunk ad SDK interface of a releasable web view event handler.
package unnamed;

public interface kf0 {
    void release();
}
