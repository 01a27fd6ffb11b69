// Stands in for the shrunk dependency-injection provider, whose get is named v.
package unnamed;

public interface Provider<T> {
    T v();
}
