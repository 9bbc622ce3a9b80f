/*
 * Immutable value holding a user id, a partner id and two lists, incoming and outgoing, with
 * field-by-field equals, hashCode and toString. The no-argument constructor yields empty strings
 * and EmptyList for both lists.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class AppBlocksState {
    public final String uid;
    public final String partnerUid;
    public final List incoming;
    public final List outgoing;

    /**
     * Both lists must be non-null, because getClass throws NullPointerException otherwise. The
     * strings are not checked here, but hashCode calls uid.hashCode, so a null uid fails there.
     */
    public AppBlocksState(String uid, String partnerUid, List incoming, List outgoing) {
        incoming.getClass();
        outgoing.getClass();
        this.uid = uid;
        this.partnerUid = partnerUid;
        this.incoming = incoming;
        this.outgoing = outgoing;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppBlocksState)) {
            return false;
        }
        AppBlocksState appBlocksState = (AppBlocksState) obj;
        if (!Intrinsics.areEqual(this.uid, appBlocksState.uid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerUid, appBlocksState.partnerUid)) {
            return false;
        }
        if (Intrinsics.areEqual(this.incoming, appBlocksState.incoming)) {
            return Intrinsics.areEqual(this.outgoing, appBlocksState.outgoing);
        }
        return false;
    }

    public final int hashCode() {
        // Folds the fields into a running total multiplied by 31, taking uid, then partnerUid via
        // HashUtils.combine, then incoming, then outgoing. Equal states therefore give equal
        // hashes.
        int combined = HashUtils.combine(this.uid.hashCode() * 31, 31, this.partnerUid);
        return this.outgoing.hashCode() + ((this.incoming.hashCode() + combined) * 31);
    }

    public final String toString() {
        StringBuilder l = MessageBuilder.start("AppBlocksState(uid=", this.uid, ", partnerUid=", this.partnerUid, ", incoming=");
        l.append(this.incoming);
        l.append(", outgoing=");
        l.append(this.outgoing);
        l.append(")");
        return l.toString();
    }

    public AppBlocksState() {
        this("", "", EmptyList.INSTANCE, EmptyList.INSTANCE);
    }
}
