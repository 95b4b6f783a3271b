/*
 * Collects ints by field id into an array and builds a SemanticVersion from them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back what SemanticVersion.writeToParcel writes: an object header with its length, then fields 1 to 3
 * (major, minor, patch), each a header int (length in the high 16 bits, id in the low 16) and the value.
 */
public final class SemanticVersionCreator implements Parcelable.Creator<SemanticVersion> {
    @Override
    public SemanticVersion createFromParcel(Parcel parcel) {
        SafeParcelReader reader = new SafeParcelReader(parcel);
        // Size 4 lets ids 1 to 3 index the array directly; slot 0 stays unused, and a missing
        // field stays 0.
        int[] values = new int[4];
        for (int id = reader.next(); id != -1; id = reader.next()) {
            if (id >= 1 && id <= 3) {
                // A repeated id overwrites the earlier value.
                values[id] = parcel.readInt();
            } else {
                // Any other id is skipped to its recorded end.
                reader.skip();
            }
        }
        return new SemanticVersion(values[1], values[2], values[3]);
    }

    @Override
    public SemanticVersion[] newArray(int size) {
        return new SemanticVersion[size];
    }
}
