/*
 * Creates its one shared instance when the class loads; getDefaultInstance always returns that
 * same object.
 */
package app.model;

/** ConfigMessage's settings; a message that has none gets the default instance. */
public final class ConfigSettings {
    private static final ConfigSettings DEFAULT_INSTANCE = new ConfigSettings();

    public static ConfigSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
