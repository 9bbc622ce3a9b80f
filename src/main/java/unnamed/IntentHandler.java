package unnamed;

import android.content.Intent;

/** Handles an intent on its executor (RunnableTask tag 22). */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
