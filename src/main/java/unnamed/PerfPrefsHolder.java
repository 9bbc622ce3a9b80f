package unnamed;

import android.content.SharedPreferences;

/** The performance settings' preferences, opened once (RunnableTask tag 18). */
public final class PerfPrefsHolder {
    public SharedPreferences prefs;
}
