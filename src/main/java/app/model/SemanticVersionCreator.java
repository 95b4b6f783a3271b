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
        int header = parcel.readInt();
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected an object header, got 0x" + Integer.toHexString(header));
        }
        int end = parcel.readInt() + parcel.dataPosition();
        int[] values = new int[4];
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            int length = field >>> 16 == 0xFFFF ? parcel.readInt() : field >>> 16;
            int id = field & 0xFFFF;
            if (id >= 1 && id <= 3) {
                values[id] = parcel.readInt();
            } else {
                parcel.setDataPosition(parcel.dataPosition() + length);
            }
        }
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread the object: " + parcel.dataPosition() + " past " + end);
        }
        return new SemanticVersion(values[1], values[2], values[3]);
    }

    @Override
    public SemanticVersion[] newArray(int size) {
        return new SemanticVersion[size];
    }
}
