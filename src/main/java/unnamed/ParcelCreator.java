package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads back the safe-parcelable types written by their writeToParcel, switched on kind. Each
 * kind's layout string gives the type of field id i at position i: z boolean, s String, i int,
 * j long, b byte[], B Bundle, l list. Kind 19 (MessengerWrapper) holds only a strong binder.
 */
public final class ParcelCreator<T> implements Parcelable.Creator<T> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    private String layout() {
        switch (kind) {
            case 1: return " zs";    // NamedFlag
            case 3: return "  si";   // CredentialKeyParams
            case 14: return "  ss";  // SupportStatus
            case 17: return " z";    // BooleanParcelable
            case 18: return " jbsBijs"; // PayloadParcelable
            case 21: return " ls";   // ApiStatusResponse
            default: throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel in) {
        if (kind == 19) {
            return (T) new MessengerWrapper(in.readStrongBinder());
        }
        String layout = layout();
        Object[] v = new Object[layout.length()];
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int id = SafeParcelReader.getFieldId(header);
            char type = id < layout.length() ? layout.charAt(id) : ' ';
            switch (type) {
                case 'z': v[id] = SafeParcelReader.readBoolean(in, header); break;
                case 's': v[id] = SafeParcelReader.createString(in, header); break;
                case 'i': v[id] = SafeParcelReader.readInt(in, header); break;
                case 'j': v[id] = SafeParcelReader.readLong(in, header); break;
                case 'b': v[id] = SafeParcelReader.createByteArray(in, header); break;
                case 'B': v[id] = SafeParcelReader.createBundle(in, header); break;
                case 'l':
                    ArrayList<Object> list = new ArrayList<>();
                    SafeParcelReader.readList(in, header, list, getClass().getClassLoader());
                    v[id] = list;
                    break;
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        switch (kind) {
            case 1: return (T) new NamedFlag((String) v[2], v[1] != null && (Boolean) v[1]);
            case 3: return (T) new CredentialKeyParams((String) v[2], v[3] == null ? 0 : (Integer) v[3]);
            case 14: return (T) new SupportStatus((String) v[2], (String) v[3]);
            case 17: return (T) new BooleanParcelable(v[1] != null && (Boolean) v[1]);
            case 18: return (T) new PayloadParcelable(v[1] == null ? 0 : (Long) v[1], (byte[]) v[2], (String) v[3],
                    (Bundle) v[4], v[5] == null ? 0 : (Integer) v[5], v[6] == null ? 0 : (Long) v[6], (String) v[7]);
            default: return (T) new ApiStatusResponse((String) v[2], (ArrayList) v[1]);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        switch (kind) {
            case 1: return (T[]) new NamedFlag[size];
            case 3: return (T[]) new CredentialKeyParams[size];
            case 14: return (T[]) new SupportStatus[size];
            case 17: return (T[]) new BooleanParcelable[size];
            case 18: return (T[]) new PayloadParcelable[size];
            case 19: return (T[]) new MessengerWrapper[size];
            default: return (T[]) new ApiStatusResponse[size];
        }
    }
}
