/*
 * decode hands back a PendingResult, which PendingResults.completed can supply at once.
 */
package app.model;

/** Turns an input into a result that may come later. */
public interface AsyncTransform {
    PendingResult decode(Object input);
}
