// Stands in for the shrunk ad SDK component that yg2 creates for ServiceFactory.
package unnamed;

public class s90 {
}
