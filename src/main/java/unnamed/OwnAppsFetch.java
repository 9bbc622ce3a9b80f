package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * On the worker thread: my usage for the selected day, then today's usage uploaded for the partner;
 * callback gets the day's data (an upload failure only adds its message).
 */
public final class OwnAppsFetch implements Runnable {
    public final AllowedSet repository;
    public final Function1 callback;
    public final int days;
    public final long dayStart;

    public OwnAppsFetch(AllowedSet repository, Function1 callback, int days, long dayStart) {
        this.repository = repository;
        this.callback = callback;
        this.days = days;
        this.dayStart = dayStart;
    }

    @Override
    public void run() {
        Object result;
        try {
            PartnerAppData data = repository.ownUsage(days, dayStart);
            long today = PartnerAppsFragment.startOfDay(System.currentTimeMillis());
            String token = AllowedSet.idToken();
            Result2 upload = token.isEmpty() ? null
                    : repository.uploadUsage(token, dayStart == today ? data : repository.ownUsage(days, today));
            result = new Result2(true, data, upload == null || upload.success ? "" : upload.message, "", null, 0L, 0);
        } catch (RuntimeException e) {
            // Without Usage Access the system refuses the query.
            result = new Result2(false, null, "Could not read app usage: " + e.getMessage(), "", null, 0L, 0);
        }
        callback.invoke(result);
    }
}
