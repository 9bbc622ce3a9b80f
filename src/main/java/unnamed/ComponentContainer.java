package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/** Cloud Messaging's queue of strings kept in one preference, joined by separator (TaskRunnable 15 writes it back). */
public final class ComponentContainer {
    public final ArrayDeque<String> entries = new ArrayDeque<>();
    public final SharedPreferences prefs;
    public final String key;
    public final String separator;

    public ComponentContainer(SharedPreferences prefs, String key, String separator) {
        this.prefs = prefs;
        this.key = key;
        this.separator = separator;
    }
}
