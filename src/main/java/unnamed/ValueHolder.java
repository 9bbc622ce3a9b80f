package unnamed;

/** A value handed to a ResultConsumer (RunnableTask tag 2). */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
