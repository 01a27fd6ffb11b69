/*
 * Dagger factory whose get asks ExecutorFactory for an executor with argument 2, decorates it and
 * rejects null. create returns the holder's shared factory.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantProvider implements Factory {
    @Override
    public final Object get() {
        FutureExecutorService executor = ExecutorDecorators.decorate(ExecutorFactory.instance().create(2));
        Preconditions.checkNotNull(executor);
        return executor;
    }

    public static ConstantProvider create() {
        return ConstantProviderHolder.instance();
    }
}
