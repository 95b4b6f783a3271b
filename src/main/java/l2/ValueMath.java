package l2;

import m2.ValueException;
import m2.ValueReader;

public final class ValueMath {
    private ValueMath() {
    }

    /** The reader's next number. */
    public static float readValue(ValueReader reader) throws ValueException {
        return (float) reader.nextDouble();
    }
}
