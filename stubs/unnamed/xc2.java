// Stands in for the shrunk ad SDK component that ServiceFactory creates new each time.
package unnamed;

public class xc2 {
}
