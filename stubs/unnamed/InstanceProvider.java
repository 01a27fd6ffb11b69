// Stands in for the dependency-injection provider (get) that the ad SDK's factories read.
package unnamed;

public interface InstanceProvider<T> {
    T get();
}
