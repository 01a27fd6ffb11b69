// Stands in for the ad SDK's base type of a loaded ad.
package unnamed;

public interface BaseAd {
}
