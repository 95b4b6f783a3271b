/*
 * Creates daemon threads named "CommonPool-worker-N", where N comes from incrementing the given
 * counter, so a fresh counter at 0 names the first thread "CommonPool-worker-1".
 */
package executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CommonPoolThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCount;

    public CommonPoolThreadFactory(AtomicInteger threadCount) {
        this.threadCount = threadCount;
    }

    @Override
    public final Thread newThread(Runnable r) {
        AtomicInteger counter = this.threadCount;
        Thread t = new Thread(r, ("CommonPool-worker-" + counter.incrementAndGet()));
        // Daemon threads do not keep the JVM running once the other threads have finished.
        t.setDaemon(true);
        return t;
    }

}
