package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import com.google.android.gms.tasks.OnFailureListener;

/** The read-back of users/<uid>/partnerUid failed: verify again. */
public final class ConnectFailureListener implements OnFailureListener {
    public final PartnerConnection connection;
    public final String currentUid;
    public final String partnerUid;
    public final String partnerName;
    public final String currentName;
    public final int retriesLeft;
    public final Function0 onSuccess;
    public final Ref.BooleanRef done;
    public final Ref.ObjectRef timeout;
    public final int kind;

    public ConnectFailureListener(PartnerConnection connection, String currentUid, String partnerUid, String partnerName,
                                  String currentName, int retriesLeft, Function0 onSuccess, Ref.BooleanRef done,
                                  Ref.ObjectRef timeout, int kind) {
        this.connection = connection;
        this.currentUid = currentUid;
        this.partnerUid = partnerUid;
        this.partnerName = partnerName;
        this.currentName = currentName;
        this.retriesLeft = retriesLeft;
        this.onSuccess = onSuccess;
        this.done = done;
        this.timeout = timeout;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception error) {
        if (done.element) {
            return;
        }
        done.element = true;
        connection.mainHandler.removeCallbacks((Runnable) timeout.element);
        connection.verifyPartnerWrite(currentUid, partnerUid, partnerName, currentName, retriesLeft, onSuccess,
                String.valueOf(error.getMessage()));
    }
}
