package unnamed;

/** One day of app usage (ResponseMapper 2's usageDays): the day's bounds, total use and sync times. */
public final class BalanceValue {
    public final long dayStart;
    public final long dayEnd;
    public final long usageMillis;
    public final long lastUsedAt;
    public final long updatedAt;

    public BalanceValue(long dayStart, long dayEnd, long usageMillis, long lastUsedAt, long updatedAt) {
        this.dayStart = dayStart;
        this.dayEnd = dayEnd;
        this.usageMillis = usageMillis;
        this.lastUsedAt = lastUsedAt;
        this.updatedAt = updatedAt;
    }

    /** A copy with new values; each set bit of mask (1 dayStart ... 16 updatedAt) keeps v's value instead. */
    public static BalanceValue copy(BalanceValue v, long dayStart, long dayEnd, long usageMillis, long lastUsedAt, long updatedAt, int mask) {
        return new BalanceValue((mask & 1) != 0 ? v.dayStart : dayStart, (mask & 2) != 0 ? v.dayEnd : dayEnd,
                (mask & 4) != 0 ? v.usageMillis : usageMillis, (mask & 8) != 0 ? v.lastUsedAt : lastUsedAt,
                (mask & 16) != 0 ? v.updatedAt : updatedAt);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BalanceValue)) {
            return false;
        }
        BalanceValue b = (BalanceValue) o;
        return dayStart == b.dayStart && dayEnd == b.dayEnd && usageMillis == b.usageMillis && lastUsedAt == b.lastUsedAt
                && updatedAt == b.updatedAt;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new long[]{dayStart, dayEnd, usageMillis, lastUsedAt, updatedAt});
    }

    @Override
    public String toString() {
        return "BalanceValue(dayStart=" + dayStart + ", dayEnd=" + dayEnd + ", usageMillis=" + usageMillis
                + ", lastUsedAt=" + lastUsedAt + ", updatedAt=" + updatedAt + ")";
    }
}
