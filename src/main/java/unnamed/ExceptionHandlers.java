package unnamed;

/** Visits the entries of a red-black tree in key order (TreeNode.inOrder). */
public abstract class ExceptionHandlers {
    public abstract void visit(Object key, Object value);
}
