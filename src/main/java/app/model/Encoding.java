/*
 * Offers a null-or-empty string test and Base64 decoding.
 */
package app.model;

import android.util.Base64;

public final class Encoding {
    private Encoding() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Base64 text to bytes. */
    public static byte[] decode(String base64) {
        // Android's decoder throws IllegalArgumentException on input it can't decode.
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
