/*
 * Non-instantiable helper; readValue narrows the next double to float, losing precision.
 */
package parser;

public final class ValueMath {
    private ValueMath() {
    }

    /** The reader's next number. */
    public static float readValue(ValueReader reader) throws ValueException {
        return (float) reader.nextDouble();
    }
}
