/*
 * A value object for a request context that carries an optional product id. It is compared, hashed
 * and printed by that one field.
 */
package unnamed;

public final class ExternalPRequestContext extends RequestContextBase {
    public final Integer originAssociatedProductId;

    public ExternalPRequestContext(Integer num) {
        this.originAssociatedProductId = num;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null ids are handled on both sides: two contexts with null ids are equal, and a null id
        // never equals a set one.
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExternalPRequestContext) {
            RequestContextBase base = (RequestContextBase) obj;
            Integer num = this.originAssociatedProductId;
            ExternalPRequestContext that = (ExternalPRequestContext) base;
            if (num != null) {
                return num.equals(that.originAssociatedProductId);
            }
            return that.originAssociatedProductId == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.originAssociatedProductId;
        // A null id hashes as 0, giving 1000003. For id 5, the result is 5 ^ 1000003 = 1000006.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null id as "null" instead of throwing.
        String valueOf = String.valueOf(this.originAssociatedProductId);
        return "ExternalPRequestContext{originAssociatedProductId=" + valueOf + "}";
    }
}
