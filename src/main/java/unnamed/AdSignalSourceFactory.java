/*
 * Dagger factory that, on each get, wraps the provided AdSignalSource in an ExecutorBoundSource
 * bound to the shared background executor.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AdSignalSourceFactory implements Factory {

    public final Provider<AdSignalSource> sourceProvider;
    public final Provider<Executor> executorProvider;

    @Override
    public final Object get() {
        AdSignalSource source = this.sourceProvider.get();
        FutureExecutorService executor = AdExecutors.background;
        // checkNotNull throws a NullPointerException if the shared executor is null, so get never
        // returns a source without an executor.
        Preconditions.checkNotNull(executor);
        return new ExecutorBoundSource<>(source, executor);
    }

    public AdSignalSourceFactory(Provider<AdSignalSource> sourceProvider, Provider<Executor> executorProvider) {
        this.sourceProvider = sourceProvider;
        this.executorProvider = executorProvider;
    }
}
