/*
 * initialValue runs on a thread's first get, so each thread lazily gets its own generator.
 */
package app.model;

import java.security.SecureRandom;

/** One SecureRandom per thread. */
public final class SecureRandomThreadLocal extends ThreadLocal<SecureRandom> {
    @Override
    protected SecureRandom initialValue() {
        return new SecureRandom();
    }
}
