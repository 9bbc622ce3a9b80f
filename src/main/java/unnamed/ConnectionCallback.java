package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 2: the partner-name write to the Realtime Database failed; the name is kept unchanged. */
public final class ConnectionCallback implements Function1 {
    public final PartnerConnection connection;
    public final String partnerUid;
    public final String partnerName;
    public final DialogText strings;
    public final int kind;

    public ConnectionCallback(PartnerConnection connection, String partnerUid, String partnerName, DialogText strings, int kind) {
        this.connection = connection;
        this.partnerUid = partnerUid;
        this.partnerName = partnerName;
        this.strings = strings;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object error) {
        DiagnosticLogger.report("Firebase", "Partner name write failed: " + error);
        connection.view.showActionResult(strings.failureText, false);
        return kotlin.Unit.INSTANCE;
    }
}
