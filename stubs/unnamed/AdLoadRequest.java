// Stands in for the ad SDK's AdLoadRequest type that MessageHandler names.
package unnamed;

public class AdLoadRequest {
}
