/*
 * Implementations may fail with ValueException when the reader's input is not a number.
 */
package parser;

/** Reads a value and scales it. */
public interface ValueConverter {
    Object scaleValue(ValueReader value, float scale) throws ValueException;
}
