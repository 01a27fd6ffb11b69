// Stands in for the shrunk ad SDK wrapper of a delegate and the scheduler it runs on.
package unnamed;

public final class cz2<T> {
    public final T delegate;
    public final wr4 scheduler;

    public cz2(T delegate, wr4 scheduler) {
        this.delegate = delegate;
        this.scheduler = scheduler;
    }
}
