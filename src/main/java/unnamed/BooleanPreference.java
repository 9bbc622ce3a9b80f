/*
 * Wraps one boolean entry of the SharedPreferences that the storage object returns. The first read
 * loads it with the given default and caches it, and each write saves it with apply and updates
 * the cache.
 */
package unnamed;

import android.content.SharedPreferences;
import com.google.android.gms.common.internal.Preconditions;

public final class BooleanPreference {
    public boolean loaded;
    public final String key;
    public final boolean defaultValue;
    public boolean value;
    public final SessionState storage;

    public BooleanPreference(final SessionState storage, final String key, final boolean defaultValue) {
        this.storage = storage;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        // Later calls return the cached value and do not see changes made to the preferences by
        // other code.
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.storage.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    public final void setValue(final boolean value) {
        final SharedPreferences.Editor edit = this.storage.getPreferences().edit();
        edit.putBoolean(this.key, value);
        edit.apply();
        this.value = value;
    }
}
