package unnamed;

import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

/**
 * The permission centre's partner load: kind 0 gets the signed-in uid, fetches an ID token and runs
 * the connection check on the fragment's executor; kind 1 gets the sign-in failure.
 */
public final class LoadCallback implements Function1 {
    public final PermissionCenterFragment fragment;
    public final int kind;

    public LoadCallback(PermissionCenterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            fragment.backgroundExecutor.execute(this::check);
        } else {
            Throwable error = (Throwable) value;
            finish(null, error.getMessage() == null ? "Sign in is required." : error.getMessage());
        }
        return kotlin.Unit.INSTANCE;
    }

    private void check() {
        try {
            // The uid confirms a verified sign-in; the request needs the user's ID token.
            AuthTokenUtils.awaitToken(20);
            String token = Tasks.await(AuthTokenUtils.getAuth().getCurrentUser().getIdToken(false), 20, TimeUnit.SECONDS).getToken();
            Result2 result = new BackendApi(fragment.requireActivity()).checkConnection(token);
            finish(result.success ? (ConnectionCheckResult) result.value : null, result.success ? "" : result.message);
        } catch (Exception e) {
            finish(null, e.getMessage() == null ? "Could not load partner permissions." : e.getMessage());
        }
    }

    // Back on the main thread: store the result and redraw.
    private void finish(ConnectionCheckResult status, String error) {
        fragment.mainHandler.post(() -> {
            if (status != null) {
                fragment.partnerStatus = status;
            }
            fragment.syncError = error;
            fragment.isSyncing = false;
            fragment.renderContent();
        });
    }
}
