/*
 * Splits the whole text into tokens up front and hands them out in order through a cursor.
 */
package parser;

/** Reads numbers from text, one after another, separated by white space or commas. */
public final class ValueReader {
    private final String[] tokens;
    private int next;

    public ValueReader(String text) {
        // Trimming keeps leading space from making an empty first token; a blank text still yields
        // one empty token, which nextDouble treats as none left.
        this.tokens = text.trim().split("[\\s,]+");
    }

    public double nextDouble() throws ValueException {
        if (next >= tokens.length || tokens[next].isEmpty()) {
            throw new ValueException("No number left");
        }
        try {
            // The cursor moves before parsing, so a bad token is skipped and reported as
            // tokens[next - 1]: "1,x" gives 1.0, then a ValueException naming x, then "No number
            // left".
            return Double.parseDouble(tokens[next++]);
        } catch (NumberFormatException e) {
            throw new ValueException("Not a number: " + tokens[next - 1]);
        }
    }
}
