/*
 * Immutable value holding one log event's timestamps, event code, compliance and network details,
 * extension payload in binary and JSON form, timezone offset and experiment ids. Equality, hashing
 * and string output all cover the same nine fields, so events built from equal values compare
 * equal, hash alike and print alike. In each of the three, byte-array content counts, not array
 * identity.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends AbstractLogEvent {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final ComplianceDetails complianceData;
    public final long eventUptimeMs;
    /**
     * Compared, hashed and printed by content through Arrays, so two distinct arrays with the same
     * bytes count as equal.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final ConnectionDetails networkConnectionInfo;
    public final ExperimentIdSet experimentIds;

    /**
     * Stores every argument as given; nullable reference fields may be null, and the byte array is
     * kept by reference, so later changes to that array show up in this event.
     */
    public LogEvent(long eventTimeMs, Integer eventCode, ComplianceDetails complianceData, long eventUptimeMs,
            byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds,
            ConnectionDetails networkConnectionInfo, ExperimentIdSet experimentIds) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
        this.experimentIds = experimentIds;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference skips the field-by-field checks.
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractLogEvent) {
            AbstractLogEvent base = (AbstractLogEvent)obj;
            LogEvent other = (LogEvent)base;
            // Fields are checked in declaration order, and the first mismatch falls through to
            // return false; each nullable field matches when both sides are null or when equals
            // holds.
            if (this.eventTimeMs == other.eventTimeMs) {
                Integer otherCode = other.eventCode;
                Integer code = this.eventCode;
                if (code == null ? otherCode == null : code.equals(otherCode)) {
                    ComplianceDetails otherCompliance = other.complianceData;
                    ComplianceDetails compliance = this.complianceData;
                    if ((compliance == null ? otherCompliance == null : compliance.equals(otherCompliance))
                            && this.eventUptimeMs == other.eventUptimeMs) {
                        byte[] otherExtension = base instanceof LogEvent ? ((LogEvent)base).sourceExtension : other.sourceExtension;
                        // Arrays.equals treats two null arrays as equal and compares element by
                        // element otherwise.
                        if (Arrays.equals(this.sourceExtension, otherExtension)) {
                            String otherJson = other.sourceExtensionJsonProto3;
                            String json = this.sourceExtensionJsonProto3;
                            if ((json == null ? otherJson == null : json.equals(otherJson))
                                    && this.timezoneOffsetSeconds == other.timezoneOffsetSeconds) {
                                ConnectionDetails otherNetwork = other.networkConnectionInfo;
                                ConnectionDetails network = this.networkConnectionInfo;
                                if (network == null ? otherNetwork == null : network.equals(otherNetwork)) {
                                    ExperimentIdSet otherExperiments = other.experimentIds;
                                    ExperimentIdSet experiments = this.experimentIds;
                                    if (experiments == null ? otherExperiments == null : experiments.equals(otherExperiments)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mixes each field in turn by XOR, then multiplies by 1000003. Longs are folded
        // to int by XORing their high and low halves: eventTimeMs = 1 gives 1, and 1 ^ 1000003 =
        // 1000002 before the first multiply. Null fields contribute 0.
        long timeMs = this.eventTimeMs;
        int fallback = 0;
        Integer code = this.eventCode;
        int hash = (((int)(timeMs ^ timeMs >>> 32) ^ 1000003) * 1000003 ^ (code == null ? 0 : code.hashCode())) * 1000003;
        ComplianceDetails compliance = this.complianceData;
        hash = (hash ^ (compliance == null ? 0 : compliance.hashCode())) * 1000003;
        long uptimeMs = this.eventUptimeMs;
        // Arrays.hashCode hashes the bytes, which matches the content comparison in equals.
        hash = ((hash ^ (int)(uptimeMs ^ uptimeMs >>> 32)) * 1000003 ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        String json = this.sourceExtensionJsonProto3;
        hash = (hash ^ (json == null ? 0 : json.hashCode())) * 1000003;
        long offsetSeconds = this.timezoneOffsetSeconds;
        ConnectionDetails network = this.networkConnectionInfo;
        hash = ((hash ^ (int)(offsetSeconds ^ offsetSeconds >>> 32)) * 1000003 ^ (network == null ? 0 : network.hashCode())) * 1000003;
        ExperimentIdSet experiments = this.experimentIds;
        // The last field is XORed in without a final multiply.
        return hash ^ (experiments != null ? experiments.hashCode() : fallback);
    }

    public final String toString() {
        long timeMs = this.eventTimeMs;
        Integer code = this.eventCode;
        ComplianceDetails compliance = this.complianceData;
        long uptimeMs = this.eventUptimeMs;
        // Arrays.toString prints the bytes as a bracketed list, or "null" when the array is null,
        // instead of the array's identity.
        String extension = Arrays.toString(this.sourceExtension);
        String extensionJson = this.sourceExtensionJsonProto3;
        long offsetSeconds = this.timezoneOffsetSeconds;
        ConnectionDetails network = this.networkConnectionInfo;
        ExperimentIdSet experiments = this.experimentIds;
        // The field labels mirror the field names, in constructor order.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LogEvent{eventTimeMs=");
        stringBuilder.append(timeMs);
        stringBuilder.append(", eventCode=");
        stringBuilder.append(code);
        stringBuilder.append(", complianceData=");
        stringBuilder.append(compliance);
        stringBuilder.append(", eventUptimeMs=");
        stringBuilder.append(uptimeMs);
        stringBuilder.append(", sourceExtension=");
        stringBuilder.append(extension);
        stringBuilder.append(", sourceExtensionJsonProto3=");
        stringBuilder.append(extensionJson);
        stringBuilder.append(", timezoneOffsetSeconds=");
        stringBuilder.append(offsetSeconds);
        stringBuilder.append(", networkConnectionInfo=");
        stringBuilder.append(network);
        stringBuilder.append(", experimentIds=");
        stringBuilder.append(experiments);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
