/*
 * Final class whose equals accepts the same instance or any other object of exactly this class,
 * and whose hashCode throws a NullPointerException.
 */
package app.model;

import android.text.TextUtils;

public final class StringPair {

    @Override
    public final boolean equals(Object o) {

        if (this == o) {

            return true;
        }

        if (o != null && StringPair.class == o.getClass()) {

            StringPair other = (StringPair) o;
            return TextUtils.equals(null, null) &&
                    TextUtils.equals(null, null);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
