package unnamed;

import android.content.SharedPreferences;

/** Holds the preferences that session values are stored in. */
public interface SessionState {
    SharedPreferences getPreferences();
}
