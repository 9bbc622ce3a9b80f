package unnamed;

import java.util.Comparator;

/** The shared empty leaf of the red-black tree: black, with no key and no children. */
public final class EmptyNode implements TreeNode {
    public static final EmptyNode INSTANCE = new EmptyNode();

    @Override
    public TreeNode replace(int color, BalancedNode left, BalancedNode right) {
        return this;
    }

    @Override
    public TreeNode left() {
        return this;
    }

    @Override
    public TreeNode right() {
        return this;
    }

    // A new entry starts as a red leaf; the parent rebalances.
    @Override
    public TreeNode insert(Object key, Object value, Comparator comparator) {
        return new RedNode(key, value, null, null);
    }

    @Override
    public TreeNode remove(Object key, Comparator comparator) {
        return this;
    }

    @Override
    public Object getKey() {
        return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    public void inOrder(ExceptionHandlers visitor) {
    }

    @Override
    public TreeNode min() {
        return this;
    }

    @Override
    public TreeNode max() {
        return this;
    }
}
