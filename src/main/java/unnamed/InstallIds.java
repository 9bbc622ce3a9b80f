/*
 * Immutable value holder for three installation identifiers, with value-based equality, hashing
 * and a readable string form. Only the first identifier is mandatory; the other two may be null
 * and are compared and hashed null-safely.
 */
package unnamed;

public final class InstallIds {
    public final String crashlyticsInstallId;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // A null crashlyticsInstallId is reported and then rejected, because throw null raises a
        // NullPointerException, so no instance is built without it.
        if (crashlyticsInstallId == null) {
            NullChecks.reportNull("Null crashlyticsInstallId");
            throw null;
        }
        this.crashlyticsInstallId = crashlyticsInstallId;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallIds)) {
            return false;
        }
        InstallIds other = (InstallIds) obj;
        if (this.crashlyticsInstallId.equals(other.crashlyticsInstallId)) {
            String fid = this.firebaseInstallationId;
            String otherFid = other.firebaseInstallationId;
            // Null-safe comparison: two null identifiers count as equal, but a null and a non-null
            // one do not.
            if (fid == null ? otherFid == null : fid.equals(otherFid)) {
                String authToken = this.firebaseAuthenticationToken;
                String otherAuthToken = other.firebaseAuthenticationToken;
                if (authToken == null ? otherAuthToken == null : authToken.equals(otherAuthToken)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in with multiplier 1000003 and XOR, and a null optional field
        // contributes 0, so two instances that are equal by equals always hash alike.
        int hash = (1000003 * (this.crashlyticsInstallId.hashCode() ^ 1000003)) ^ (this.firebaseInstallationId == null ? 0 : this.firebaseInstallationId.hashCode());
        return (hash * 1000003) ^ (this.firebaseAuthenticationToken == null ? 0 : this.firebaseAuthenticationToken.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InstallIds{");
        sb.append("crashlyticsInstallId=").append(this.crashlyticsInstallId);
        sb.append(", firebaseInstallationId=").append(this.firebaseInstallationId);
        sb.append(", firebaseAuthenticationToken=").append(this.firebaseAuthenticationToken);
        sb.append("}");
        return sb.toString();
    }
}
