/*
 * Value object holding an icon's hash and base64 text, with equality and hashing over both fields.
 */
package unnamed;

public final class EncodedIcon {
    public final String hash;
    public final String base64;

    public EncodedIcon(String str, String str2) {
        this.hash = str;
        this.base64 = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncodedIcon)) {
            return false;
        }
        EncodedIcon encodedIcon = (EncodedIcon) obj;
        // Both fields must be non-null, or equals and hashCode throw a NullPointerException.
        return this.hash.equals(encodedIcon.hash) && this.base64.equals(encodedIcon.base64);
    }

    @Override
    public final int hashCode() {
        // Combines base64 and hash with multipliers of 31 and adds a fixed offset.
        return (this.base64.hashCode() + (this.hash.hashCode() * 31)) * 31 - 1487018032;
    }

    @Override
    public final String toString() {
        // The content type is a fixed literal in the text, not a field.
        return "EncodedIcon(hash=" + this.hash + ", base64=" + this.base64 + ", contentType=image/webp)";
    }
}
