package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** AdRequestParcel only goes out: nothing here reads one back. */
public final class AdRequestParcelCreator implements Parcelable.Creator<AdRequestParcel> {
    @Override
    public AdRequestParcel createFromParcel(Parcel parcel) {
        throw new UnsupportedOperationException("AdRequestParcel is written, never read");
    }

    @Override
    public AdRequestParcel[] newArray(int size) {
        return new AdRequestParcel[size];
    }
}
