/*
 * Lets creators read an object's fields by id in any order. The constructor consumes the object
 * header and works out where the object ends. After each next(), the caller either reads the value
 * itself or calls skip.
 */
package app.model;

import android.os.Parcel;

/**
 * Walks a safe parcel as androidx.savedstate.d_2 writes it: an object header with its length, then fields, each a
 * header int (length in the high 16 bits, id in the low 16; 0xFFFF: the length follows) and the value.
 */
final class SafeParcelReader {
    private final Parcel parcel;
    private final int end;
    private int fieldEnd;

    SafeParcelReader(Parcel parcel) {
        this.parcel = parcel;
        int header = parcel.readInt();
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected an object header, got 0x" + Integer.toHexString(header));
        }
        // The length counts from just after itself: a length of 40 read at position 8 gives an end
        // of 48.
        end = parcel.readInt() + parcel.dataPosition();
    }

    /** Reads the next field's header and returns its id, with the parcel at its value; -1 at the object's end. */
    int next() {
        if (parcel.dataPosition() >= end) {
            // Landing past end means a value was read beyond the object, so this throws instead of
            // returning -1.
            if (parcel.dataPosition() != end) {
                throw new IllegalArgumentException("Overread the object: " + parcel.dataPosition() + " past " + end);
            }
            return -1;
        }
        int field = parcel.readInt();
        // 0xFFFF0002 followed by 24 gives length 24 and id 2; 0x00040005 gives length 4 and id 5.
        int length = field >>> 16 == 0xFFFF ? parcel.readInt() : field >>> 16;
        fieldEnd = parcel.dataPosition() + length;
        return field & 0xFFFF;
    }

    /** Skips the value of the field that next() read. */
    void skip() {
        parcel.setDataPosition(fieldEnd);
    }
}
