package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams without throwing; a failure is logged with the given message. */
public final class CloseUtils {
    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
