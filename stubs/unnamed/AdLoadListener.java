// Stands in for the ad SDK's AdLoadListener type that MessageHandler names.
package unnamed;

public class AdLoadListener {
}
