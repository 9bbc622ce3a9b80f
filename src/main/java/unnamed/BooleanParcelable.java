/*
 * Wraps one boolean flag so it can be sent through an Android Parcel in the SafeParcel format, as
 * field 1 inside an object header. Equality and hashing depend only on that flag. Reading a parcel
 * back is left to the shared creator built with index 17.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BooleanParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator(17);
    public final boolean enabled;

    public BooleanParcelable( boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals( Object obj) {
        // A null argument also fails this instanceof test, so equals(null) returns false.
        if (!(obj instanceof BooleanParcelable)) {
            return false;
        }
        return this.enabled == ((BooleanParcelable) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled)});
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        // The returned start position lets finishObjectHeader go back and write the object's total
        // length once the field is written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        // Field 1 is declared as 4 bytes, one int: 1 for true, 0 for false.
        SafeParcelWriter.writeBoolean(dest, 1, this.enabled);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
