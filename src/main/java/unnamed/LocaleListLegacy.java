package unnamed;

import java.util.Arrays;
import java.util.Locale;

/** A locale list kept as an array, for devices before API 24. */
public final class LocaleListLegacy implements tw0 {
    public final Locale[] locales;

    public LocaleListLegacy(Locale[] locales) {
        this.locales = locales.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListLegacy && Arrays.equals(locales, ((LocaleListLegacy) other).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        return Arrays.toString(locales);
    }
}
