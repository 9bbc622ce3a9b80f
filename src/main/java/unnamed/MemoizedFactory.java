package unnamed;

/** Factory bound to one StateHolder. */
public final class MemoizedFactory {
    public final StateHolder state;

    public MemoizedFactory(StateHolder state) {
        this.state = state;
    }
}
