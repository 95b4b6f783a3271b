/*
 * Returns a new array of count bytes filled from the calling thread's SecureRandom; zero gives an
 * empty array and a negative count throws NegativeArraySizeException.
 */
package app.model;

import java.security.SecureRandom;

public final class SecureRandomBytes {
    public static final ThreadLocal<SecureRandom> SECURE_RANDOM = new SecureRandomThreadLocal();

    public static byte[] generateBytes(int count) {
        byte[] bytes = new byte[count];
        SECURE_RANDOM.get().nextBytes(bytes);

        return bytes;
    }
}
