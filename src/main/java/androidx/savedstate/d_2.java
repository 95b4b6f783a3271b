/*
 * Frames each value in a parcel with a field header so a reader can find or skip it by id. Every
 * writer first asks isNull, then brackets its payload between r, which reserves a length slot, and
 * w, which fills that slot once the payload's size is known. r and w must be called in pairs, and
 * nothing may overwrite the int just before the offset r returned, because w patches exactly that
 * int.
 */
package androidx.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes safe parcels: an object header, then each field as a header int (length in the high 16 bits, field id in
 * the low 16) and its data. Variable-length fields and the object itself have 0xFFFF as length and the real length
 * in the next int, filled in once their data is written.
 */
public final class d_2 {
    private d_2() {
    }

    /** Starts a variable-length field (or, with id 20293, an object); returns where its data starts. */
    public static int r(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // A placeholder for the length; w always overwrites it, so a finished field never keeps
        // this zero.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends what r started by writing its data length in front of it. */
    public static void w(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The slot sits 4 bytes before start. For example, with start 108 and end 120, this writes
        // 12 at 104 and then returns to 120, so writing carries on after the data.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** A null value is left out, or written as an empty field when writeNull says so. */
    private static boolean isNull(Parcel parcel, int id, Object value, boolean writeNull) {
        if (value == null && writeNull) {
            // A bare id has zero in its high 16 bits, so it reads back as a field of length 0
            // under that id.
            parcel.writeInt(id);
        }
        return value == null;
    }

    public static void i(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (!isNull(parcel, id, value, writeNull)) {
            int start = r(parcel, id);
            parcel.writeBundle(value);
            w(parcel, start);
        }
    }

    public static void l(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (!isNull(parcel, id, value, writeNull)) {
            int start = r(parcel, id);
            value.writeToParcel(parcel, flags);
            w(parcel, start);
        }
    }

    public static void m(Parcel parcel, int id, String value, boolean writeNull) {
        if (!isNull(parcel, id, value, writeNull)) {
            int start = r(parcel, id);
            parcel.writeString(value);
            w(parcel, start);
        }
    }

    public static void o(Parcel parcel, int id, List<String> value, boolean writeNull) {
        if (!isNull(parcel, id, value, writeNull)) {
            int start = r(parcel, id);
            parcel.writeStringList(value);
            w(parcel, start);
        }
    }
}
