package unnamed;

/**
 * The read-back of users/<uid>/partnerUid: the expected partner there means the connection is saved;
 * anything else is verified again.
 */
public final class PartnerUidCheck implements Function {
    public final LoadFlag done;
    public final DataReference userRef;
    public final String partnerUid;
    public final PartnerConnection connection;
    public final String currentName;
    public final String partnerName;
    public final Callback onSuccess;
    public final String currentUid;
    public final int retriesLeft;
    public final ObjectRef timeout;

    public PartnerUidCheck(LoadFlag done, DataReference userRef, String partnerUid, PartnerConnection connection,
                           String currentName, String partnerName, Callback onSuccess, String currentUid,
                           int retriesLeft, ObjectRef timeout) {
        this.done = done;
        this.userRef = userRef;
        this.partnerUid = partnerUid;
        this.connection = connection;
        this.currentName = currentName;
        this.partnerName = partnerName;
        this.onSuccess = onSuccess;
        this.currentUid = currentUid;
        this.retriesLeft = retriesLeft;
        this.timeout = timeout;
    }

    @Override
    public Object invoke(Object snapshot) {
        if (done.done) {
            return kotlin.Unit.INSTANCE;
        }
        done.done = true;
        connection.mainHandler.removeCallbacks((Runnable) timeout.value);
        if (!partnerUid.equals(((DbSnapshot) snapshot).getValue(String.class))) {
            connection.verifyPartnerWrite(currentUid, partnerUid, partnerName, currentName, retriesLeft, onSuccess,
                    "partnerUid does not match yet");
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
