// Stands in for the dependency-injection factory: a provider that builds its value.
package unnamed;

public interface InstanceFactory<T> extends InstanceProvider<T> {
}
