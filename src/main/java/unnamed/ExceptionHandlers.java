package unnamed;

/** Visits the entries of a red-black tree in key order (TreeNode.inOrder). */
public abstract class ExceptionHandlers {
    public final int kind;

    public ExceptionHandlers(int kind) {
        this.kind = kind;
    }

    public abstract void visit(Object key, Object value);
}
