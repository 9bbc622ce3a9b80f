/*
 * Immutable record of one package's visibility and usage figures, compared field by field. equals,
 * hashCode and toString all cover the package name and the four long values.
 */
package unnamed;

/**
 * Visibility and usage times recorded for one app package.
 */
public final class VisibleUsageSnapshot {
    public final String packageName;
    public final long lastVisibleAt;
    public final long lastUsedAt;
    public final long totalVisibleMs;
    public final long totalForegroundMs;

    public VisibleUsageSnapshot(String packageName, long lastVisibleAt, long lastUsedAt, long totalVisibleMs, long totalForegroundMs) {
        this.packageName = packageName;
        this.lastVisibleAt = lastVisibleAt;
        this.lastUsedAt = lastUsedAt;
        this.totalVisibleMs = totalVisibleMs;
        this.totalForegroundMs = totalForegroundMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VisibleUsageSnapshot) {
            VisibleUsageSnapshot visibleUsageSnapshot = (VisibleUsageSnapshot) obj;
            // packageName must be non-null, or equals and hashCode throw NullPointerException; the
            // four longs compare exactly.
            return this.packageName.equals(visibleUsageSnapshot.packageName) && this.lastVisibleAt == visibleUsageSnapshot.lastVisibleAt && this.lastUsedAt == visibleUsageSnapshot.lastUsedAt && this.totalVisibleMs == visibleUsageSnapshot.totalVisibleMs && this.totalForegroundMs == visibleUsageSnapshot.totalForegroundMs;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.packageName.hashCode();
        long visibleAt = this.lastVisibleAt;
        long usedAt = this.lastUsedAt;
        long visibleMs = this.totalVisibleMs;
        long foregroundMs = this.totalForegroundMs;
        // A 31-multiplier chain in wrapping int arithmetic, with each long folded to 32 bits by
        // XOR of its halves. For example, lastVisibleAt = 4294967297 (2^32 + 1) folds to 2^32,
        // whose low 32 bits are 0.
        return (((((((hash * 31) + ((int) (visibleAt ^ (visibleAt >>> 32)))) * 31) + ((int) (usedAt ^ (usedAt >>> 32)))) * 31) + ((int) (visibleMs ^ (visibleMs >>> 32)))) * 31) + ((int) (foregroundMs ^ (foregroundMs >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VisibleUsageSnapshot(packageName=");
        sb.append(this.packageName);
        sb.append(", lastVisibleAt=");
        sb.append(this.lastVisibleAt);
        // Receives the lastUsedAt label and value plus the following label, so the next line
        // appends only the totalVisibleMs value.
        MessageBuilder.appendLabeledLong(sb, ", lastUsedAt=", this.lastUsedAt, ", totalVisibleMs=");
        sb.append(this.totalVisibleMs);
        sb.append(", totalForegroundMs=");
        sb.append(this.totalForegroundMs);
        sb.append(")");
        return sb.toString();
    }
}
