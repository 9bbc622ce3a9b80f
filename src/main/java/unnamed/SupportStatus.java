/*
 * Parcelable status made of a SupportType parsed from a string plus an optional value. Equality
 * covers both fields, and writing goes through SafeParcelWriter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public final class SupportStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SupportStatus> CREATOR = new ParcelCreator(14);
    public final SupportType type;
    public final String value;

    static {
        new SupportStatus("supported", null);
        new SupportStatus("not-supported", null);
    }

    public SupportStatus(String str, String str2) {
        // A null type string throws NullPointerException; an unrecognized one is rethrown as
        // IllegalArgumentException, so callers only face an unchecked exception.
        Preconditions.checkNotNull(str);
        try {
            this.type = SupportType.fromString(str);
            this.value = str2;
        } catch (UnknownTypeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof SupportStatus)) {
            return false;
        }
        SupportStatus supportStatus = (SupportStatus) obj;
        return Objects.equal(this.type, supportStatus.type) && Objects.equal(this.value, supportStatus.value);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.type, this.value});
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int iK = SafeParcelWriter.beginObjectHeader(parcel);
        // Whatever reads this parcel must use the same field ids, 2 and 3. With writeNull false, a
        // null value is left out of the parcel rather than written as null.
        SafeParcelWriter.writeString(parcel, 2, this.type.value, false);
        SafeParcelWriter.writeString(parcel, 3, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, iK);
    }
}
