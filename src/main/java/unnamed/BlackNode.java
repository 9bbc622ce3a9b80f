package unnamed;

/** A black node of the red-black tree (color code 2). */
public final class BlackNode extends BalancedNode {
    public BlackNode(Object key, Object value, TreeNode left, TreeNode right) {
        super(key, value, left, right);
    }

    @Override
    public int color() {
        return 2;
    }

    @Override
    public boolean isRed() {
        return false;
    }

    // Null arguments keep this node's own key, value or child.
    @Override
    public BalancedNode newNode(Object key, Object value, TreeNode left, TreeNode right) {
        return new BlackNode(key == null ? this.key : key, value == null ? this.value : value,
                left == null ? this.left : left, right == null ? this.right : right);
    }
}
