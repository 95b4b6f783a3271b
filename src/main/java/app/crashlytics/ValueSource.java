/*
 * Implementations choose the returned object's type, so callers must cast it.
 */
package app.crashlytics;

/** Gives the crash-reporting configuration in force. */
public interface ValueSource {
    Object fetchConfig();
}
