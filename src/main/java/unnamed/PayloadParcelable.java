package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadParcelable extends SafeParcelBase {
    public static final Parcelable.Creator<PayloadParcelable> CREATOR = new PayloadCreator(17);
    public final int code;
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
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeByteArray(parcel, 2, this.data);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.writeBundle(parcel, 4, this.extras);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeFieldHeader(parcel, 6, 8);
        parcel.writeLong(this.durationMillis);
        ParcelWriter.writeString(parcel, 7, this.label);
        ParcelWriter.endObjectHeader(parcel, beginObjectHeader);
    }
}
