/*
 * Stateless value type: every SentinelValue equals every other and all share one constant hash
 * code, keeping equals and hashCode consistent. requireNonNull cannot fail, because instanceof has
 * already excluded null.
 */
package app.model;

import java.util.Objects;

public final class SentinelValue {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SentinelValue)) {
            return false;
        }
        Objects.requireNonNull(((SentinelValue) other));
        return true;
    }

    @Override
    public final int hashCode() {
        return (int) -9223372034707292160L * 29791;
    }
}
