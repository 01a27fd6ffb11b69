// Stands in for the media-container box type of the box parser the ad SDK bundled.
package unnamed;

public interface MediaBox {
}
