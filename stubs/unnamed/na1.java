// Stands in for a shrunk ad SDK component that ServiceFactory passes on.
package unnamed;

public class na1 {
}
