/*
 * Immutable major.minor.patch value that can be built from a VersionTriple, compared by value,
 * printed with dots and written to a Parcel as three int fields numbered 1 to 3. CREATOR supplies
 * the Parcelable reader side.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.savedstate.d_2;

import java.util.Arrays;

import javax.annotation.ParametersAreNonnullByDefault;

import parcels.ParcelableBase;
import version.VersionTriple;

@ParametersAreNonnullByDefault
public final class SemanticVersion extends ParcelableBase {
    public static SemanticVersion fromTriple(VersionTriple triple) {
        return new SemanticVersion(triple.major, triple.minor, triple.patch);
    }

    public final int major;
    public final int minor;
    public final int patch;

    public SemanticVersion(int major,
                           int minor,
                           int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof SemanticVersion)) {
            return false;
        }
        SemanticVersion version = (SemanticVersion) other;
        // Equal only when all three parts match; since the class is final, the instanceof check
        // admits only SemanticVersion itself.
        return version.patch == patch && version.minor == minor && version.major == major;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three ints that equals compares, so equal versions hash alike.
        return Arrays.hashCode(new int[]{major, minor, patch});
    }

    @Override
    public final String toString() {
        int major = this.major;
        int minor = this.minor;
        int patch = this.patch;
        // 35 is only the initial capacity, and longer output just grows the builder. Example: 1,
        // 12, 3 prints "1.12.3", and a negative part keeps its sign, as in "1.-2.3".
        StringBuilder builder = new StringBuilder(35);
        builder.append(major);
        builder.append(".");
        builder.append(minor);
        builder.append(".");
        builder.append(patch);
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = d_2.r(parcel, 20293);
        int majorValue = major;
        // Each tag is 4·65536 plus the field number, so 262145, 262146 and 262147 mark major,
        // minor and patch as 4-byte fields 1, 2 and 3. All three sit inside the block opened by
        // d_2.r and closed by d_2.w.
        parcel.writeInt(262145);
        parcel.writeInt(majorValue);
        int minorValue = minor;
        parcel.writeInt(262146);
        parcel.writeInt(minorValue);
        int patchValue = patch;
        parcel.writeInt(262147);
        parcel.writeInt(patchValue);
        d_2.w(parcel, header);
    }

    public static final Parcelable.Creator<SemanticVersion> CREATOR = new SemanticVersionCreator();
}
