// Stands in for the shrunk ad SDK component that SchedulerFactory wraps.
package unnamed;

public class lb3 {
}
