/*
 * Wraps one immutable value, while a shared static AtomicReference lets any code swap the
 * ConfigProvider in force; it starts as ConfigProvider.INSTANCE.
 */
package config;

import java.util.concurrent.atomic.AtomicReference;

/** One configuration value; config is the provider of the one in force. */
public final class ConfigHolder {
    public static final AtomicReference<ConfigProvider> config = new AtomicReference<>(ConfigProvider.INSTANCE);

    private final Object value;

    public ConfigHolder(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
