// Stands in for the ad SDK's consumer callback.
package unnamed;

public interface ObjectConsumer {
    void accept(Object obj);
}
