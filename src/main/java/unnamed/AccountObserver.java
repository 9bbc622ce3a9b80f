package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.dallerio.honeypair.RemoteAppConfig;

/**
 * Watches the remote settings node of the Realtime Database and hands each value, mapped to
 * RemoteAppConfig, to onValue; a cancelled listener or a value that does not map goes to onError
 * with its message. dispose stops watching.
 */
public final class AccountObserver {
    /** The database node that holds the remote settings. */
    public static final String NODE = "remoteConfig";

    public final Context context;
    public ValueListener listener;
    public DataReference reference;

    public AccountObserver(Context context) {
        this.context = context.getApplicationContext();
    }

    public void observe(Function1 onValue, Function1 onError) {
        dispose();
        reference = RealtimeDatabase.getInstance().getReference(NODE);
        listener = reference.addListener(new ValueListener() {
            @Override
            public void onDataChange(DbSnapshot snapshot) {
                RemoteAppConfig config;
                try {
                    config = snapshot.getValue(RemoteAppConfig.class);
                } catch (RuntimeException e) {
                    onError.invoke(String.valueOf(e.getMessage()));
                    return;
                }
                // An empty node gives the defaults: nothing announced, no banner.
                onValue.invoke(config == null ? new RemoteAppConfig() : config);
            }

            @Override
            public void onCancelled(DbError error) {
                onError.invoke(error.message);
            }
        });
    }

    public void dispose() {
        if (reference != null && listener != null) {
            reference.removeListener(listener);
        }
        listener = null;
        reference = null;
    }
}
