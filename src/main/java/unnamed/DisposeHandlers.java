package unnamed;

/** The qe nodes of one AwaitAllState; a failure disposes the handles of all of them. */
public final class DisposeHandlers {
    public final qe[] nodes;

    public DisposeHandlers(qe[] nodes) {
        this.nodes = nodes;
    }

    public void disposeAll() {
        for (qe node : nodes) {
            if (node.f != null) node.f.dispose();
        }
    }
}
