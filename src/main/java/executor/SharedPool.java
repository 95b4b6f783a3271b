/*
 * Eagerly creates a single cached thread pool, which starts threads on demand and reuses idle
 * ones, with a fresh AtomicInteger handed to its thread factory.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** The common pool: daemon threads named by CommonPoolThreadFactory, made when the class is first used. */
public final class SharedPool {
    public static final SharedPool instance = new SharedPool();

    public final ExecutorService executor =
            Executors.newCachedThreadPool(new CommonPoolThreadFactory(new AtomicInteger()));

    private SharedPool() {
    }
}
