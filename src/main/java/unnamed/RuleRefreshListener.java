package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

/** With the ID token, fetches the incoming rules off the main thread (BackgroundTask3 1); else ends the refresh. */
public final class RuleRefreshListener implements OnCompleteListener<GetTokenResult> {
    public final Context context;

    public RuleRefreshListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (!task.isSuccessful() || StringUtils.isBlank(task.getResult().getToken())) {
            AppBlockRules.refreshInProgress.set(false);
            return;
        }
        AllowedSet.execute(new BackgroundTask3(1, context, task.getResult().getToken()));
    }
}
