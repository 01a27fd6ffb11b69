package unnamed;

import java.util.concurrent.Executor;

/**
 * Wraps the provided source so its work is bound to the shared background executor.
 */
public final class AdSignalSourceFactory implements InstanceFactory {

    public final InstanceProvider<AdSignalSource> sourceProvider;
    public final InstanceProvider<Executor> executorProvider;

    @Override
    public final Object get() {
        AdSignalSource source = this.sourceProvider.get();
        FutureExecutorService executor = AdExecutors.background;
        // Fails fast if the shared executor is missing, instead of building a wrapper around null.
        Checks.checkNotNull(executor);
        return new ExecutorBoundSource<>(source, executor);
    }

    public AdSignalSourceFactory(InstanceProvider<AdSignalSource> sourceProvider, InstanceProvider<Executor> executorProvider) {
        this.sourceProvider = sourceProvider;
        this.executorProvider = executorProvider;
    }
}
