package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class SupportStatus extends ParcelableBase {
    public static final Parcelable.Creator<SupportStatus> CREATOR = new ParcelCreator(14);
    public final SupportType type;
    public final String value;

    static {
        // Both strings must parse through SupportType.fromString while the class initializes.
        new SupportStatus("supported", null);
        new SupportStatus("not-supported", null);
    }

    /**
     * str must be non-null and name a known SupportType. An unknown type is rethrown as
     * IllegalArgumentException.
     */
    public SupportStatus(String str, String str2) {
        ExceptionHandlers.checkNotNull(str);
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
        return NotificationStore.equal(this.type, supportStatus.type) && NotificationStore.equal(this.value, supportStatus.value);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.type, this.value});
    }

    /**
     * type is written as its string value under field 2 and value under field 3, and a reader must
     * use the same field ids.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        int iK = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.type.value);
        ParcelWriter.writeString(parcel, 3, this.value);
        ParcelWriter.finishHeader(parcel, iK);
    }
}
