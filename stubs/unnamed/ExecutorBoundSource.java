// Stands in for the ad SDK's wrapper that binds a source to the executor its work runs on.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorBoundSource<S> {
    public final S source;
    public final Executor executor;

    public ExecutorBoundSource(S source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }
}
