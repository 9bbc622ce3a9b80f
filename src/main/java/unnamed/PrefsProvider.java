package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens a private preferences file on the first get() and hands the same one after. */
public final class PrefsProvider implements DataSource {
    public final Context context;
    public final String name;
    private SharedPreferences prefs;

    public PrefsProvider(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public synchronized Object get() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
