package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/** A Firebase app: its name, Android context and options, usable until it is deleted. */
public final class AppInstance {
    public final String name;
    public final Context context;
    public final AppOptions options;
    public final AtomicBoolean deleted = new AtomicBoolean();

    public AppInstance(String name, Context context, AppOptions options) {
        this.name = name;
        this.context = context;
        this.options = options;
    }

    public void ensureNotDeleted() {
        if (this.deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void delete() {
        this.deleted.set(true);
    }

    /** The app's project settings. */
    public static final class AppOptions {
        public final String projectNumber;

        public AppOptions(String projectNumber) {
            this.projectNumber = projectNumber;
        }
    }
}
