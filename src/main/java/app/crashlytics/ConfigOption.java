/*
 * Holds one setting's default value, fixed at construction and read by anyone holding the option.
 */
package app.crashlytics;

/** A configuration setting and its default value. */
public final class ConfigOption<T> {
    public final T defaultValue;

    public ConfigOption(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
