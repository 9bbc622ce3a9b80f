package unnamed;

import android.app.Activity;

/**
 * One server call on a worker thread: any throwable becomes a failed Result2 with its message (or
 * the fallback text), and the Runnable that {@code then} builds from the result runs on the UI thread.
 */
public final class BackgroundRequest implements Runnable {
    /** The blocking call; it may throw (token fetch, JSON). */
    public interface Call {
        Result2 run() throws Exception;
    }

    /** Builds the UI-thread step from the result. */
    public interface Then {
        Runnable with(Result2 result);
    }

    public final Activity activity;
    public final Call call;
    public final String fallback;
    public final Then then;

    public BackgroundRequest(Activity activity, Call call, String fallback, Then then) {
        this.activity = activity;
        this.call = call;
        this.fallback = fallback;
        this.then = then;
    }

    @Override
    public void run() {
        Result2 result;
        try {
            result = call.run();
        } catch (Throwable th) {
            String message = th.getLocalizedMessage();
            result = new Result2(false, null, message == null ? fallback : message, null, null, 0L, 58);
        }
        activity.runOnUiThread(then.with(result));
    }
}
