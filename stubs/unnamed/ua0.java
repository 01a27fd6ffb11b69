// Stands in for the shrunk ad SDK interface that Availability extends.
package unnamed;

public interface ua0 {
}
