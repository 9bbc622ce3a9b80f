package unnamed;

/** Receives a value on its executor (RunnableTask tags 2 and 3). */
public interface ResultConsumer {
    void accept(Object value);
}
