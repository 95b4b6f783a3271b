/*
 * The constructor is package-private, so code outside app.model gets results from
 * PendingResults.completed.
 */
package app.model;

/** The result of an AsyncTransform; the ones here are complete from the start. */
public final class PendingResult {
    public final Object value;

    PendingResult(Object value) {
        this.value = value;
    }
}
