/*
 * Immutable event value with value equality over payload, priority and productData. Of these
 * three, only productData may be null.
 */
package unnamed;

public final class EventRecord {
    public final Object payload;
    public final JobKey priority;
    public final ProductData productData;

    public EventRecord(Object payload, JobKey priority, ProductData productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventRecord)) {
            return false;
        }
        EventRecord producerInstruction = (EventRecord) o;
        if (this.payload.equals(producerInstruction.payload) && this.priority.equals(producerInstruction.priority)) {
            ProductData productData = this.productData;
            // A null productData equals only another null productData. payload and priority must
            // be non-null, or equals and hashCode throw NullPointerException.
            if (productData == null) {
                if (producerInstruction.productData == null) {
                    return true;
                }
            } else if (productData.equals(producerInstruction.productData)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 after each field in wrapping int arithmetic. A null productData
        // contributes 0, so the result is then just the first two fields' hash times 1000003.
        int hash = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        ProductData productData = this.productData;
        return ((productData == null ? 0 : productData.hashCode()) ^ hash) * 1000003;
    }

    @Override
    public String toString() {
        // code and eventContext are not fields; they are printed as the fixed text null.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }
}
