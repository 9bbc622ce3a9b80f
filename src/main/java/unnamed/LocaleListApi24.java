package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/** The platform locale list (API 24 and newer) as a tw0. */
public final class LocaleListApi24 implements tw0 {
    public final LocaleList list;

    public LocaleListApi24(LocaleList list) {
        this.list = list;
    }

    public static LocaleList c(Locale... locales) {
        return new LocaleList(locales);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListApi24 && list.equals(((LocaleListApi24) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
