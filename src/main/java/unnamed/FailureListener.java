package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed token refresh for source. */
public final class FailureListener implements OnFailureListener {
    public final String source;

    public FailureListener(String source) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception e) {
        DiagnosticLogger.warn(source, "Could not refresh auth token", e);
    }
}
