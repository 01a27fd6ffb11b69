// Stands in for the shrunk dependency-injection factory, a Provider that builds its value.
package unnamed;

public interface Factory<T> extends Provider<T> {
}
