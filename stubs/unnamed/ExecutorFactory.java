// Stands in for the ad SDK's thread pool factory.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorFactory {
    private static final ExecutorFactory INSTANCE = new ExecutorFactory();

    public static ExecutorFactory instance() {
        return INSTANCE;
    }

    /** A new fixed pool of the given number of threads. */
    public ExecutorService create(int threads) {
        return Executors.newFixedThreadPool(threads);
    }
}
