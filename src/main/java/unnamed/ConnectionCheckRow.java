/*
 * Value object pairing a success flag with a message, with equality, hashing and text all based on
 * both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionCheckRow {
    public final boolean success;
    public final String message;

    /**
     * The argument order, message first, differs from the field order.
     */
    public ConnectionCheckRow(String message, boolean success) {
        this.success = success;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionCheckRow)) {
            return false;
        }
        ConnectionCheckRow connectionCheckRow = (ConnectionCheckRow) obj;
        if (this.success != connectionCheckRow.success) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, connectionCheckRow.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. For example,
        // success true gives 38161 plus the message's hash, so the message must be non-null when
        // hashing.
        int result = (this.success ? 1231 : 1237) * 31;
        return this.message.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ConnectionCheckRow(success=" + this.success + ", message=" + this.message + ")";
    }
}
