package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * After the connect read-back (ActionInvoker 1): the connection is saved when users/<uid>/partnerUid
 * holds the partner and allowedReaders/<partnerUid> is set; otherwise it is verified again.
 */
public final class AllowedReadersCheck implements Function0 {
    public final DbSnapshot partnerUidSnapshot;
    public final DbSnapshot readerSnapshot;
    public final String partnerUid;
    public final PartnerConnection connection;
    public final String currentName;
    public final String partnerName;
    public final Function0 onSuccess;
    public final String currentUid;
    public final int retriesLeft;

    public AllowedReadersCheck(DbSnapshot partnerUidSnapshot, DbSnapshot readerSnapshot, String partnerUid,
                               PartnerConnection connection, String currentName, String partnerName, Function0 onSuccess,
                               String currentUid, int retriesLeft) {
        this.partnerUidSnapshot = partnerUidSnapshot;
        this.readerSnapshot = readerSnapshot;
        this.partnerUid = partnerUid;
        this.connection = connection;
        this.currentName = currentName;
        this.partnerName = partnerName;
        this.onSuccess = onSuccess;
        this.currentUid = currentUid;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public Object invoke() {
        if (!partnerUid.equals(partnerUidSnapshot.getValue(String.class))) {
            connection.verifyPartnerWrite(currentUid, partnerUid, partnerName, currentName, retriesLeft, onSuccess,
                    "partnerUid does not match yet");
            return kotlin.Unit.INSTANCE;
        }
        if (!readerSnapshot.exists()) {
            connection.verifyPartnerWrite(currentUid, partnerUid, partnerName, currentName, retriesLeft, onSuccess,
                    "partner is not an allowed reader yet");
            return kotlin.Unit.INSTANCE;
        }
        PrefsHelper.savePartner(connection.context, partnerUid, partnerName);
        connection.view.onPartnerCodeChanged(partnerUid, partnerName);
        connection.view.showActionResult("Partner saved. They must connect your code too.", true);
        connection.refreshSessionState();
        onSuccess.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
