/*
 * Exposes the AdVideoController of the implementing object.
 */
package unnamed;

public interface VideoControllerOwner {

    AdVideoController getVideoController();
}
