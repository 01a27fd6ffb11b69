// Stands in for the ad SDK's video controller type that VideoControllerOwner hands out.
package unnamed;

public class AdVideoController {
}
