/*
 * Exposes one shared FlagStore through the INSTANCE singleton.
 */
package app.model;

/** Shared services; flagStore answers each flag with its value. */
public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final FlagStore flagStore = new FlagStore();

    public static final class FlagStore {
        /** Nothing overrides a flag here, so each has its default value. */
        public <T> T get(FeatureFlags<T> flag) {
            // For example, get(FeatureFlags.FALLBACK_ID_ENABLED) returns false.
            return flag.defaultValue;
        }
    }
}
