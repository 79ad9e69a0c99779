package executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A fixed pool of the given number of threads. */
public final class ExecutorPool extends ThreadPoolExecutor {

    public ExecutorPool(int threads) {
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait instead
        // of adding threads or being rejected.
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }
}
