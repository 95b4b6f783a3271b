/*
 * Declares the crash-reporting options; longOption's default value is zero.
 */
package app.crashlytics;

public final class Options {
    public static final ConfigOption<Long> longOption = new ConfigOption<>(0L);

    private Options() {
    }
}
