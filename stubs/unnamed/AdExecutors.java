// Stands in for the ad SDK's shared executors.
package unnamed;

import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final FutureExecutorService background = ExecutorDecorators.decorate(Executors.newCachedThreadPool());
}
