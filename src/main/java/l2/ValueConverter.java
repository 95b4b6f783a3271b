package l2;

import m2.ValueException;
import m2.ValueReader;

/** Reads a value and scales it. */
public interface ValueConverter {
    Object scaleValue(ValueReader value, float scale) throws ValueException;
}
