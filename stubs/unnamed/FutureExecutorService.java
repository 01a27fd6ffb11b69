// Stands in for the ad SDK's future-returning executor service type.
package unnamed;

import java.util.concurrent.ExecutorService;

public interface FutureExecutorService extends ExecutorService {
}
