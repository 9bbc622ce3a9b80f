package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * After App Check: runs onReady once the Realtime Database reports connected (.info/connected true),
 * or onTimeout (CallbackRunnable 1) when it stays disconnected for timeoutMillis.
 */
public final class RetryTask implements Function0 {
    public final PartnerConnection connection;
    public final Function0 onTimeout;
    public final long timeoutMillis;
    public final String actionName;
    public final Function0 onReady;

    public RetryTask(PartnerConnection connection, Function0 onTimeout, long timeoutMillis, String actionName, Function0 onReady) {
        this.connection = connection;
        this.onTimeout = onTimeout;
        this.timeoutMillis = timeoutMillis;
        this.actionName = actionName;
        this.onReady = onReady;
    }

    @Override
    public Object invoke() {
        if (connection.rtdbConnected) {
            return onReady.invoke();
        }
        Ref.BooleanRef done = new Ref.BooleanRef();
        Ref.ObjectRef timeout = new Ref.ObjectRef();
        Ref.ObjectRef listener = new Ref.ObjectRef();
        DataReference ref = connection.database.getReference(".info/connected");
        Runnable timeoutTask = new CallbackRunnable(actionName, onTimeout, done, timeout, listener, connection, ref);
        timeout.element = timeoutTask;
        connection.mainHandler.postDelayed(timeoutTask, timeoutMillis);
        listener.element = ref.addListener(new ValueListener() {
            @Override
            public void onDataChange(DbSnapshot snapshot) {
                if (Boolean.TRUE.equals(snapshot.getValue(Boolean.class))) {
                    PartnerConnection.finishPartnerCheck(done, timeout, listener, connection, ref, onReady);
                }
            }

            @Override
            public void onCancelled(DbError error) {
            }
        });
        return kotlin.Unit.INSTANCE;
    }
}
