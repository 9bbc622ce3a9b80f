package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * PartnerConnection's user callbacks. Kind 0 (onReady with an ID token): fetches my profile on the
 * executor and hands the result to RunnableTask 24. Kind 1 (onSuccess with a uid): the user observer
 * is done; switch to that user. Kind 2 (onError): the observer is done; try again after reconnectDelay.
 */
public final class ProfileSyncCallback implements Function1 {
    public final int kind;
    public final PartnerConnection connection;

    public ProfileSyncCallback(int kind, PartnerConnection connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: {
                String token = (String) value;
                connection.executor.execute(() -> {
                    Ref.ObjectRef ref = new Ref.ObjectRef();
                    ref.element = connection.sessionStore.fetchPartner(token);
                    connection.mainHandler.post(new RunnableTask(24, connection, ref));
                });
                break;
            }
            case 1:
                connection.userObserverActive = false;
                connection.switchUser((String) value);
                break;
            default:
                connection.userObserverActive = false;
                connection.mainHandler.removeCallbacks(connection.uidSyncTask);
                connection.mainHandler.postDelayed(connection.uidSyncTask, connection.reconnectDelay);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
