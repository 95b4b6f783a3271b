/*
 * Implements Parcelable for subclasses: describeContents reports 0, meaning no file descriptors,
 * and writeToParcel passes the parcel and the result of d_2.r to d_2.w, writing nothing else.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.savedstate.d_2;

/**
 * Base of the safe-parcelable types. By default a type writes an object with no fields.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        d_2.w(parcel, d_2.r(parcel, 20293));
    }
}
