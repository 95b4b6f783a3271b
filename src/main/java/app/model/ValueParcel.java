/*
 * Pairs a string key with an arbitrary value in two final fields, fixed at construction.
 */
package app.model;

/** A key and its value, as handed to a ValueReceiver. */
public final class ValueParcel {
    public final String key;
    public final Object value;

    public ValueParcel(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
