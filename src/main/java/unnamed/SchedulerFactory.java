/*
 * A Dagger factory. Each get() takes an lb3 from its provider and returns a new ScheduledDelegate
 * bound to Schedulers.main.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SchedulerFactory implements Factory {
    public final Provider<lb3> lbProvider;
    public final Provider<Executor> executorProvider;

    @Override
    public final Object get() {
        lb3 delegate = this.lbProvider.get();

        Scheduler mainScheduler = Schedulers.main;
        // If Schedulers.main is null, this throws a NullPointerException instead of building a
        // delegate without a scheduler.
        Preconditions.checkNotNull(mainScheduler);
        return new ScheduledDelegate<>(delegate, mainScheduler);
    }

    public SchedulerFactory(Provider<lb3> lbProvider, Provider<Executor> executorProvider) {
        this.lbProvider = lbProvider;
        this.executorProvider = executorProvider;
    }
}
