/*
 * A safe-parcelable that carries a timestamp, byte data, name, extras bundle, code, duration and
 * label. writeToParcel emits them with SafeParcelWriter under field ids 1 to 7, in that order, and
 * reading back goes through the shared CREATOR.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PayloadParcelable extends AbstractSafeParcelable {
    /**
     * Whatever this creator reads must match the field ids written below; renumbering a field on
     * one side alone breaks decoding.
     */
    public static final Parcelable.Creator<PayloadParcelable> CREATOR = new ParcelCreator(18);
    public final int code;
    /**
     * data and label are not final and may be replaced after construction; each parcel gets the
     * values held at the time it is written.
     */
    public byte[] data;
    public final long durationMillis;
    public String label;
    public final Bundle extras;
    public final String name;
    public final long timestamp;

    public PayloadParcelable(long j, byte[] bArr, String str, Bundle bundle, int i, long j2, String str2) {
        this.timestamp = j;
        this.data = bArr;
        this.name = str;
        this.extras = bundle;
        this.code = i;
        this.durationMillis = j2;
        this.label = str2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position lets finishObjectHeader fill in the object's total length
        // once every field is written.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.timestamp);
        // With false as the last argument, a null array, string or bundle is left out of the
        // parcel rather than written as an explicit null.
        SafeParcelWriter.writeByteArray(parcel, 2, this.data, false);
        SafeParcelWriter.writeString(parcel, 3, this.name, false);
        SafeParcelWriter.writeBundle(parcel, 4, this.extras, false);
        SafeParcelWriter.writeInt(parcel, 5, this.code);
        SafeParcelWriter.writeLong(parcel, 6, this.durationMillis);
        SafeParcelWriter.writeString(parcel, 7, this.label, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
