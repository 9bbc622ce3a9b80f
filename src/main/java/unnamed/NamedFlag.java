package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class NamedFlag extends u0 {
    public static final Parcelable.Creator<NamedFlag> CREATOR = new ParcelCreator(1);
    public final boolean validated;
    public final String name;

    public NamedFlag(String name, boolean validated) {
        if (validated) {
            w62.p(name);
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
        return this.validated == other.validated && cf2.e(this.name, other.name);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(validated), name});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = cf2.K(dest, 20293);
        cf2.G(dest, 1, 4);
        dest.writeInt(validated ? 1 : 0);
        cf2.y(dest, 2, name);
        cf2.N(dest, header);
    }
}
