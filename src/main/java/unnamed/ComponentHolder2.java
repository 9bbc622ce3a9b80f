/*
 * Holds a StateHolder and a MemoizedFactory built from that same holder at construction.
 */
package unnamed;

public final class ComponentHolder2 {
    public final StateHolder state;
    public final MemoizedFactory helper;

    public ComponentHolder2(StateHolder stateHolder) {
        this.state = stateHolder;
        this.helper = new MemoizedFactory(stateHolder);
    }
}
