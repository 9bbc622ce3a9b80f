package unnamed;

/** A red node of the red-black tree (color code 1). */
public final class RedNode extends BalancedNode {
    public RedNode(Object key, Object value, TreeNode left, TreeNode right) {
        super(key, value, left, right);
    }

    @Override
    public int color() {
        return 1;
    }

    @Override
    public boolean isRed() {
        return true;
    }

    // Null arguments keep this node's own key, value or child.
    @Override
    public BalancedNode newNode(Object key, Object value, TreeNode left, TreeNode right) {
        return new RedNode(key == null ? this.key : key, value == null ? this.value : value,
                left == null ? this.left : left, right == null ? this.right : right);
    }
}
