// Stands in for the shrunk scheduler type that SchedulerFactory binds its delegate to.
package unnamed;

public interface wr4 {
}
