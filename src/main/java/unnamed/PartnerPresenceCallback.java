package unnamed;

import kotlin.jvm.functions.Function1;
import com.dallerio.honeypair.PresenceStatus;

/** The socket session's partner presence: applied only while its generation is current and it is not stale. */
public final class PartnerPresenceCallback implements Function1 {
    public final int generation;
    public final PartnerConnection connection;
    public final String partnerUid;
    public final SocketPresence session;

    public PartnerPresenceCallback(int generation, PartnerConnection connection, String partnerUid, SocketPresence session) {
        this.generation = generation;
        this.connection = connection;
        this.partnerUid = partnerUid;
        this.session = session;
    }

    @Override
    public Object invoke(Object status) {
        if (generation == connection.generation && connection.session == session
                && partnerUid.equals(connection.activePartnerUid)
                && connection.shouldApplyPresence((PresenceStatus) status)) {
            connection.partnerPresenceLoaded = true;
            connection.view.onPartnerPresenceChanged((PresenceStatus) status);
        }
        return kotlin.Unit.INSTANCE;
    }
}
