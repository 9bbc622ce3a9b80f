package unnamed;

import com.dallerio.honeypair.PresenceStatus;

/** Orders presence snapshots by write epoch, then write sequence, then update time. */
public final class PresenceOrdering {
    private PresenceOrdering() {
    }

    /** True when candidate was written before current, so it must not replace it. */
    public static boolean isOlder(PresenceStatus candidate, PresenceStatus current) {
        if (candidate.getWriteEpoch() != current.getWriteEpoch()) {
            return candidate.getWriteEpoch() < current.getWriteEpoch();
        }
        if (candidate.getWriteSeq() != current.getWriteSeq()) {
            return candidate.getWriteSeq() < current.getWriteSeq();
        }
        return candidate.getUpdatedAt() < current.getUpdatedAt();
    }

    public static boolean isStale(PresenceStatus candidate, PresenceStatus current) {
        return isOlder(candidate, current);
    }
}
