package unnamed;

import kotlin.jvm.functions.Function0;

/** Reads the partner connection back again, with one retry fewer. */
public final class VerifyPartnerWriteTask implements Runnable {
    public final PartnerConnection connection;
    public final String currentUid;
    public final String partnerUid;
    public final String partnerName;
    public final String currentName;
    public final int retriesLeft;
    public final Function0 onSuccess;

    public VerifyPartnerWriteTask(PartnerConnection connection, String currentUid, String partnerUid, String partnerName,
                                  String currentName, int retriesLeft, Function0 onSuccess) {
        this.connection = connection;
        this.currentUid = currentUid;
        this.partnerUid = partnerUid;
        this.partnerName = partnerName;
        this.currentName = currentName;
        this.retriesLeft = retriesLeft;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        connection.connectPartnerByUid(currentUid, partnerUid, partnerName, currentName, retriesLeft - 1, onSuccess);
    }
}
