// Stands in for the scheduler type that SchedulerFactory binds its delegate to.
package unnamed;

public interface Scheduler {
}
