package unnamed;

import android.content.Context;
import android.content.Intent;

/** Builds the intent that opens one settings screen. */
public abstract class IntentFactory {
    public abstract Intent createIntent(Context context);
}
