/*
 * Supplies configuration on demand by reading the current value from ConfigProvider's shared
 * supplier on each fetchConfig call.
 */
package app.crashlytics;

import config.ConfigProvider;

public final class DefaultValueSource implements ValueSource {
    public static final DefaultValueSource INSTANCE = new DefaultValueSource();

    @Override
    public final Object fetchConfig() {
        return ConfigProvider.INSTANCE.supplier.get().value();
    }
}
