package unnamed;

public final class SlotArray {
    public final ContextElement[] slots;
    public final Object[] values;

    /**
     * Both arrays have length i, so index k pairs a slot with a value. A negative i throws.
     */
    public SlotArray(int i, ExecutionContext executionContext) {
        this.values = new Object[i];
        this.slots = new ContextElement[i];
    }
}
