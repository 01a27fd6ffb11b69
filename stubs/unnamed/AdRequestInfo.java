// Stands in for the ad SDK's record of the request an ad was loaded for.
package unnamed;

public class AdRequestInfo {
}
