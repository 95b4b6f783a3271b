/*
 * Produces the configuration value by asking its supplier for a fresh ConfigHolder on every fetch
 * and unwrapping it; the default supplier wraps the default value of Options.longOption.
 */
package config;

import app.crashlytics.Options;

import java.util.function.Supplier;

/** Supplies the configuration in force; by default the long option's default value. */
public final class ConfigProvider {
    public static final ConfigProvider INSTANCE =
            new ConfigProvider(() -> new ConfigHolder(Options.longOption.defaultValue));

    public final Supplier<ConfigHolder> supplier;

    public ConfigProvider(Supplier<ConfigHolder> supplier) {
        this.supplier = supplier;
    }

    public Object fetch() {
        return supplier.get().value();
    }
}
