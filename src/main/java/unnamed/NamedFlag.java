/*
 * Holds a name and a validated flag as a parcelable value. A validated value must have a non-null
 * name. Equality and hashing cover both fields. writeToParcel writes them with SafeParcelWriter as
 * fields 1 and 2, and CREATOR reads them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public final class NamedFlag extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NamedFlag> CREATOR = new ParcelCreator(1);
    public final boolean validated;
    public final String name;

    public NamedFlag(String name, boolean validated) {
        // A null name is allowed only when validated is false.
        if (validated) {
            Preconditions.checkNotNull(name);
        }
        this.validated = validated;
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NamedFlag)) {
            return false;
        }
        NamedFlag other = (NamedFlag) o;
        return this.validated == other.validated && Objects.equal(this.name, other.name);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects hash alike.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(validated), name});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, validated);
        // With false, a null name is left out of the parcel instead of being written as a null
        // field.
        SafeParcelWriter.writeString(dest, 2, name, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
