/*
 * Checked exception, so every caller of ValueReader.nextDouble must handle or declare it.
 */
package parser;

/** A value could not be read. */
public class ValueException extends Exception {
    public ValueException(String message) {
        super(message);
    }
}
