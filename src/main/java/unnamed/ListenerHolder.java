package unnamed;

/** A token provider that takes listeners (TaskDispatcher2's other kind). */
public interface ListenerHolder {
    void register(ListenerEntry listener);
}
