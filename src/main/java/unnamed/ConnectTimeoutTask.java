package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/** The 5 s limit on reading users/<uid>/partnerUid back: if no answer came, verify again. */
public final class ConnectTimeoutTask implements Runnable {
    public final PartnerConnection connection;
    public final String currentUid;
    public final String partnerUid;
    public final String partnerName;
    public final String currentName;
    public final int retriesLeft;
    public final Function0 onSuccess;
    public final Ref.BooleanRef done;
    public final Ref.ObjectRef timeout;

    public ConnectTimeoutTask(PartnerConnection connection, String currentUid, String partnerUid, String partnerName,
                              String currentName, int retriesLeft, Function0 onSuccess, Ref.BooleanRef done, Ref.ObjectRef timeout) {
        this.connection = connection;
        this.currentUid = currentUid;
        this.partnerUid = partnerUid;
        this.partnerName = partnerName;
        this.currentName = currentName;
        this.retriesLeft = retriesLeft;
        this.onSuccess = onSuccess;
        this.done = done;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        if (done.element) {
            return;
        }
        done.element = true;
        connection.verifyPartnerWrite(currentUid, partnerUid, partnerName, currentName, retriesLeft, onSuccess,
                "partnerUid read timed out");
    }
}
