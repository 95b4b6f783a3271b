/*
 * Declares four flags whose defaults ServiceRegistry.FlagStore hands back.
 */
package app.model;

/** A switch or setting and its default value. */
public final class FeatureFlags<T> {
    public static final FeatureFlags<Boolean> FALLBACK_ID_ENABLED = new FeatureFlags<>(false);
    public static final FeatureFlags<Boolean> CERTIFICATE_HASH_ENABLED = new FeatureFlags<>(false);
    public static final FeatureFlags<String> RELEASE_CERTIFICATE = new FeatureFlags<>("");
    public static final FeatureFlags<String> DEBUG_CERTIFICATE = new FeatureFlags<>("");

    public final T defaultValue;

    /**
     * The constructor is private, so these four constants are the only flags; both switches
     * default to false.
     */
    private FeatureFlags(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
