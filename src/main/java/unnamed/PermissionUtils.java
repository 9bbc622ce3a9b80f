package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Cloud Messaging's own preferences file. */
public final class PermissionUtils {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
