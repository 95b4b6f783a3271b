/*
 * Pairs a key with a value, both fixed at construction.
 */
package app.model;

/** A value under a key. */
public final class KeyedValue implements ValueSource {
    public final String key;
    public final Object value;

    public KeyedValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
