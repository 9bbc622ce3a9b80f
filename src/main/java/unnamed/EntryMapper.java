/*
 * Turns one map entry of a key and an AppUsageTracker into a UsageEntry, or into null when the
 * entry is skipped. The tracker's timestamps are compared with a baseline from stats for the same
 * key and with the startTime and endTime windows. The key equal to domain has looser rules for
 * inclusion than other keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EntryMapper implements Function1 {
    public final StatsMap stats;
    public final String domain;
    public final long startTime;
    public final long endTime;

    public EntryMapper(long startTime, long endTime, StatsMap stats, String domain) {
        this.stats = stats;
        this.domain = domain;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    // Maps a tracker entry to a result with its usage window, or null when the entry is skipped.
    @Override
    public final Object invoke(Object entry) {
        Map.Entry mapEntry = (Map.Entry) entry;
        String key = (String) mapEntry.getKey();
        AppUsageTracker tracker = (AppUsageTracker) mapEntry.getValue();
        Long baseline = (Long) ((LinkedHashMap) this.stats.map).get(key);
        // A missing baseline becomes 0, so any positive timestamp is newer than it.
        long baselineValue = baseline != null ? baseline.longValue() : 0L;
        boolean isDomainMatch = Intrinsics.areEqual(key, this.domain);
        boolean noSources = tracker.sources.isEmpty();
        Window2 window = null;
        long firstUsed = tracker.firstUsed;
        // Entries with firstUsed of 0 or less are always skipped, and without sources firstUsed
        // must also be newer than the baseline.
        if (firstUsed > 0 && (!noSources || firstUsed > baselineValue)) {
            long effectiveStart = Math.max(firstUsed, tracker.lastUsed);
            if (!noSources || effectiveStart > baselineValue) {
                long effective = tracker.lastModified;
                boolean hasIncremental = tracker.firstUsed > effective || !noSources;
                // For example, with startTime 100000 and lastModified 90000 the gap is 10000,
                // which is within 15000, so this holds if 90000 is also after the baseline.
                boolean hasManagement = effective > baselineValue && this.startTime - effective <= 15000L;
                // For the domain key, any one signal is enough, or lastModified not after
                // firstUsed with effectiveStart within 93600000 of startTime. Other keys need
                // incremental use plus either sources or effectiveStart at or after endTime.
                boolean includeInService = isDomainMatch
                        ? (hasIncremental || hasManagement || !noSources || effective <= tracker.firstUsed && this.startTime - effectiveStart <= 93600000L)
                        : (hasIncremental && (!noSources || effectiveStart >= this.endTime));
                if (includeInService || hasManagement || (isDomainMatch && effectiveStart >= this.endTime)) {
                    long providedStart = isDomainMatch ? Math.max(effectiveStart, effective) : effectiveStart;
                    // The baseline start stays 0 unless there is incremental use and lastUsed is
                    // newer than the baseline.
                    long baselineStart = hasIncremental && tracker.lastUsed > baselineValue ? tracker.lastUsed : 0L;
                    // The end is never earlier than the start.
                    long effectiveEnd = Math.max(providedStart, tracker.lastModified);
                    window = new Window2(providedStart, baselineStart, effectiveEnd, includeInService);
                }
            }
        }
        if (window == null) {
            return null;
        }
        return new UsageEntry(key, tracker, window.start, window.usage, window.end, window.active);
    }
}
