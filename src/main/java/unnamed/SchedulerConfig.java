/*
 * Holds a Clock and a map of ConfigValue settings keyed by JobKey. It computes a retry delay that
 * grows by powers of 3 with the attempt count, with the time left until minDelayMs as a floor and
 * the key's maxAllowedDelay as a ceiling.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    public final long computeDelay(JobKey jobKey, long minDelayMs, int testAttemptCount) {
        long nowMs = this.clock.now();
        // For an unmapped jobKey, get returns null and the next line throws NullPointerException.
        ConfigValue configValue = (ConfigValue) this.values.get(jobKey);

        long tSmall = configValue.delta;
        if (tSmall <= 1) {
            tSmall = 2;
        }

        int n = testAttemptCount - 1;

        // E.g. delta 100 and attempt 3 give n 2, a factor of log 10000 / log 200 ≈ 1.74 and a base
        // of 100·9·1.74 ≈ 1564 before clamping; attempt 1 gives log 0, so the factor becomes 1.0.
        double factor = Math.log(10000.0) / Math.log(tSmall * n);
        factor = Math.max(1.0, factor);

        // The clamped value only feeds the logarithm; the base delay itself is used unclamped
        long jitter = (long) (configValue.delta * Math.pow(3.0, n) * factor);

        return Math.min(Math.max(jitter, minDelayMs - nowMs), configValue.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object object) {
        if (object != this) {
            if (object instanceof SchedulerConfig) {
                SchedulerConfig schedulerConfig = (SchedulerConfig) object;
                return this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode() ^ ((this.clock.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
