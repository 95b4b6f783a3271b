/*
 * Wraps a value in a PendingResult that holds it from the start.
 */
package app.model;

public final class PendingResults {
    private PendingResults() {
    }

    /** A result that is already there. */
    public static PendingResult completed(Object value) {
        return new PendingResult(value);
    }
}
