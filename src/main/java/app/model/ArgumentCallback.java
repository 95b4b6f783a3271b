/*
 * The argument is untyped, so each implementation must check or cast it.
 */
package app.model;

/** A callback that is handed one argument. */
public interface ArgumentCallback {
    void accept(Object argument);
}
