// Stands in for the ad SDK's base callback interface that ActionCallback extends.
package unnamed;

public interface BaseCallback {
}
