/*
 * Holds a host, a path and a secure flag, and compares and hashes by all three. toString builds
 * its text from the scheme and the host only.
 */
package unnamed;

public final class HttpAddress {
    public String host;
    public String path;
    public boolean secure;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || HttpAddress.class != o.getClass()) {
            return false;
        }
        HttpAddress other = (HttpAddress) o;
        if (this.secure != other.secure) {
            return false;
        }
        // host and path must be non-null, because equals and hashCode call methods on them.
        if (!this.host.equals(other.host)) {
            return false;
        }
        return this.path.equals(other.path);
    }

    @Override
    public final int hashCode() {
        // The secure flag folds in as 1 or 0 between the host and path hashes.
        return (((this.host.hashCode() * 31 + (this.secure ? 1 : 0)) * 31) + this.path.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder addr = new StringBuilder().append("http");
        boolean isSecure = this.secure;
        addr.append(isSecure ? ("") : (""));
        return addr.append("://").append(this.host).toString();
    }
}
