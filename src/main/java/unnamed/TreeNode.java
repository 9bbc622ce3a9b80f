package unnamed;

import java.util.Comparator;

/** A node of the immutable red-black tree BalancedNode builds; EmptyNode is its leaf. */
public interface TreeNode {
    TreeNode replace(int color, BalancedNode left, BalancedNode right);

    TreeNode left();

    TreeNode right();

    TreeNode insert(Object key, Object value, Comparator comparator);

    TreeNode remove(Object key, Comparator comparator);

    Object getKey();

    Object getValue();

    boolean isEmpty();

    boolean isRed();

    void inOrder(ExceptionHandlers visitor);

    TreeNode min();

    TreeNode max();
}
