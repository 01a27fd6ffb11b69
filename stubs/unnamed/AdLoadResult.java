// Stands in for the ad SDK's AdLoadResult type that MessageHandler names.
package unnamed;

public class AdLoadResult {
}
