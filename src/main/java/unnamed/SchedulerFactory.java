package unnamed;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements Factory {
    public final Provider<lb3> lbProvider;
    public final Provider<Executor> executorProvider;

    @Override
    public final Object v() {
        lb3 delegate = this.lbProvider.v();

        wr4 mainScheduler = b72.a;
        Checks.checkNotNull(mainScheduler);
        return new cz2<>(delegate, mainScheduler);
    }

    public SchedulerFactory(Provider<lb3> lbProvider, Provider<Executor> executorProvider) {
        this.lbProvider = lbProvider;
        this.executorProvider = executorProvider;
    }
}
