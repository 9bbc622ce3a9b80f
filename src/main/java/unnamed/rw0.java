/*
 * Wraps the tw0 held in localeList and passes equality, hashing and string form on to it, so equal
 * wrappers hash alike. At class load, a static block builds an empty Locale array and, depending
 * on the SDK level, passes it to LocaleListApi24 or LocaleListLegacy.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public final class rw0 {
    public static final int DEFAULT;
    public final tw0 localeList;

    public rw0(tw0 localeList) {
        this.localeList = localeList;
    }

    /**
     * Any non-rw0 argument, null included, gives false.
     */
    public boolean equals(Object object) {
        boolean result = true;
        if(!(object instanceof rw0)) {
            return false;
        }

        if(!this.localeList.equals(((rw0)object).localeList)) {
            result = false;
        }

        return result;
    }

    public int hashCode() {
        return this.localeList.hashCode();
    }

    public String toString() {
        return this.localeList.toString();
    }

    static {
        DEFAULT = 0;
        Locale[] locales = new Locale[0];
        // On API 24 and above the array goes through LocaleListApi24.c and
        // NetworkCallbackCompat.i; below that, a LocaleListLegacy is built instead.
        if(Build.VERSION.SDK_INT >= 24) {
            NetworkCallbackCompat.i(LocaleListApi24.c(locales));
        } else {
            new LocaleListLegacy(locales);
        }
    }
}
