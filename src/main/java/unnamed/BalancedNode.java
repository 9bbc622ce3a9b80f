/*
 * Implements the nodes of a left-leaning red-black search tree ordered by a caller-supplied
 * Comparator. Insert and remove rebuild the nodes along the search path rather than editing
 * children in place, and return the new subtree root. Color comes from the concrete subclass:
 * copyWith turns color 1 into a RedNode and any other value into a BlackNode, and every recolor or
 * rotation goes through it. Both operations descend recursively and call balance on the way back
 * up to restore the left-leaning shape. Before descending, removal pushes a red link onto the
 * search path.
 */
package unnamed;

import java.util.Comparator;

public abstract class BalancedNode implements TreeNode {
    public final Object key;
    public TreeNode left;
    public final TreeNode right;
    public final Object value;

    public BalancedNode(Object obj, Object obj2, TreeNode treeNode, TreeNode treeNode2) {
        TreeNode treeNode3 = EmptyNode.INSTANCE;
        this.key = obj;
        this.value = obj2;
        // Null children become the shared EmptyNode, so no child field is ever null and methods
        // can call isRed or isEmpty on a child without checking.
        this.left = treeNode == null ? treeNode3 : treeNode;
        this.right = treeNode2 == null ? treeNode3 : treeNode2;
    }

    @Override // unnamed.TreeNode
    public final TreeNode replace(int i, BalancedNode balancedNode, BalancedNode balancedNode2) {
        // Exposes copyWith through TreeNode, so a node known only as a TreeNode can be recolored
        // or given new children.
        return copyWith(i, balancedNode, balancedNode2);
    }

    @Override // unnamed.TreeNode
    public final TreeNode left() {
        return this.left;
    }

    @Override // unnamed.TreeNode
    public final TreeNode insert(Object obj, Object obj2, Comparator comparator) {
        BalancedNode newNode;
        // An equal key rebuilds this node with the new key and value instead of adding a node, so
        // inserting a duplicate key overwrites the stored value.
        int compare = comparator.compare(obj, this.key);
        if (compare < 0) {
            newNode = newNode(null, null, this.left.insert(obj, obj2, comparator), null);
        } else if (compare == 0) {
            newNode = newNode(obj, obj2, null, null);
        } else {
            newNode = newNode(null, null, null, this.right.insert(obj, obj2, comparator));
        }
        // balance runs at every level on the way up, so a red link pushed up by a child is fixed
        // at its parent.
        return newNode.balance();
    }

    @Override // unnamed.TreeNode
    public final TreeNode right() {
        return this.right;
    }

    @Override // unnamed.TreeNode
    public final Object getKey() {
        return this.key;
    }

    @Override // unnamed.TreeNode
    public final Object getValue() {
        return this.value;
    }

    public final BalancedNode flipColors() {
        TreeNode treeNode = this.left;
        // Each of the three nodes takes the opposite color: a red node is rebuilt with 2 (black)
        // and a black one with 1 (red). For example, a black node with two red children becomes
        // red with two black children.
        TreeNode treeNodeReplace = treeNode.replace(treeNode.isRed() ? 2 : 1, null, null);
        TreeNode treeNode2 = this.right;
        return copyWith(isRed() ? 2 : 1, treeNodeReplace, treeNode2.replace(treeNode2.isRed() ? 2 : 1, null, null));
    }

    public final BalancedNode copyWith(int i, TreeNode treeNode, TreeNode treeNode2) {
        if (treeNode == null) {
            treeNode = this.left;
        }
        if (treeNode2 == null) {
            treeNode2 = this.right;
        }
        // Only 1 yields a RedNode; every other value, 2 included, yields a BlackNode.
        if (i == 1) {
            return new RedNode(this.key, this.value, treeNode, treeNode2);
        }
        return new BlackNode(this.key, this.value, treeNode, treeNode2);
    }

    @Override // unnamed.TreeNode
    public final boolean isEmpty() {
        return false;
    }

    @Override // unnamed.TreeNode
    public final TreeNode remove(Object key, Comparator comparator) {
        BalancedNode node = this;
        int compare = comparator.compare(key, this.key);
        TreeNode left = this.left;
        BalancedNode rebuilt;
        if (compare < 0) {
            // Before descending left past a black left child whose own left is black, moveRedLeft
            // brings a red node onto the left path.
            if (!left.isEmpty() && !this.left.isRed() && !((BalancedNode) this.left).left.isRed()) {
                node = moveRedLeft();
            }
            rebuilt = node.newNode(null, null, node.left.remove(key, comparator), null);
        } else {
            // Turning a red left link to the right lets the right path borrow it before
            // descending.
            if (left.isRed()) {
                node = rotateRight();
            }
            TreeNode right = node.right;
            // A black right child with a black left gets a red link moved onto it by a flip. If
            // that leaves two reds in a row on the left, a right rotation and a second flip
            // follow, mirroring moveRedLeft on the right side.
            if (!right.isEmpty() && !right.isRed() && !((BalancedNode) right).left.isRed()) {
                node = node.flipColors();
                if (node.left.left().isRed()) {
                    node = node.rotateRight().flipColors();
                }
            }
            TreeNode rightAfter = node.right;
            if (comparator.compare(key, node.key) == 0) {
                // A match with no right subtree sits at the bottom of the tree, so it is dropped
                // outright.
                if (rightAfter.isEmpty()) {
                    return EmptyNode.INSTANCE;
                }
                // Otherwise the match takes the key and value of its in-order successor, the
                // smallest entry on the right, and that successor is then removed from the right
                // subtree.
                TreeNode smallest = rightAfter.min();
                rebuilt = node.newNode(smallest.getKey(), smallest.getValue(), null, ((BalancedNode) rightAfter).removeMin());
            } else {
                rebuilt = node.newNode(null, null, null, node.right.remove(key, comparator));
            }
        }
        return rebuilt.balance();
    }

    @Override // unnamed.TreeNode
    public final void inOrder(ExceptionHandlers exceptionHandlers) {
        // Visiting left, then this node, then right hands the pairs to the visitor in ascending
        // comparator order.
        this.left.inOrder(exceptionHandlers);
        exceptionHandlers.visit(this.key, this.value);
        this.right.inOrder(exceptionHandlers);
    }

    public final BalancedNode moveRedLeft() {
        BalancedNode balancedNodeFlipColors = flipColors();
        TreeNode treeNode = balancedNodeFlipColors.right;
        // If the right child's left is red, the right child is rotated right. This node is then
        // rotated left inline: it turns red and takes the old right's left as its right. A second
        // flip follows, moving one red link across to the left side.
        if (treeNode.left().isRed()) {
            BalancedNode withRotatedRight = balancedNodeFlipColors.newNode(null, null, null, ((BalancedNode) treeNode).rotateRight());
            TreeNode newRight = withRotatedRight.right;
            BalancedNode balancedNodeCopyWith = withRotatedRight.copyWith(1, null, ((BalancedNode) newRight).left);
            balancedNodeFlipColors = ((BalancedNode) newRight.replace(withRotatedRight.color(), balancedNodeCopyWith, null)).flipColors();
        }
        return balancedNodeFlipColors;
    }

    public final BalancedNode balance() {
        BalancedNode rotated;
        BalancedNode balancedNode = this;
        TreeNode treeNode = balancedNode.right;
        // A red right link under a non-red left is rotated left inline: the right child takes this
        // node's color, and this node becomes red with the child's old left as its right. For
        // example, black 1 with a red right 2 becomes black 2 with a red left 1.
        if (treeNode.isRed() && !balancedNode.left.isRed()) {
            balancedNode = (BalancedNode) treeNode.replace(balancedNode.color(), balancedNode.copyWith(1, null, ((BalancedNode) treeNode).left), null);
        }
        TreeNode treeNode2 = balancedNode.left;
        // Two red links in a row on the left are rotated right, which leaves a node with two red
        // children.
        if (treeNode2.isRed() && ((BalancedNode) treeNode2).left.isRed()) {
            rotated = balancedNode.rotateRight();
        } else {
            rotated = balancedNode;
        }
        TreeNode treeNode3 = rotated.left;
        // A node with two red children passes the red link up to its parent by flipping colors.
        if (treeNode3.isRed() && rotated.right.isRed()) {
            return rotated.flipColors();
        }
        return rotated;
    }

    public final BalancedNode rotateRight() {
        // Requires a non-empty left child. This node turns red and takes the left child's right
        // subtree as its new left; the left child takes this node's color and the rebuilt node as
        // its right.
        BalancedNode balancedNodeCopyWith = copyWith(1, ((BalancedNode) this.left).right, null);
        return (BalancedNode) this.left.replace(color(), null, balancedNodeCopyWith);
    }

    public void setLeft(BalancedNode balancedNode) {
        this.left = balancedNode;
    }

    @Override // unnamed.TreeNode
    public final TreeNode max() {
        TreeNode treeNode = this.right;
        return treeNode.isEmpty() ? this : treeNode.max();
    }

    @Override // unnamed.TreeNode
    public final TreeNode min() {
        // min follows left links and max follows right links until the next child is empty.
        return this.left.isEmpty() ? this : this.left.min();
    }

    public final TreeNode removeMin() {
        BalancedNode balancedNodeMoveRedLeft;
        BalancedNode balancedNodeBalance;
        BalancedNode balancedNode = this;
        // In a left-leaning tree, a node with no left child has no right child either, so dropping
        // the minimum loses nothing.
        if (balancedNode.left.isEmpty()) {
            return EmptyNode.INSTANCE;
        }
        // A black left child whose own left is black gets a red link pushed down by moveRedLeft
        // before the recursion, as in remove.
        if (!balancedNode.left.isRed()) {
            TreeNode treeNode = balancedNode.left;
            if (!treeNode.left().isRed()) {
                balancedNodeMoveRedLeft = balancedNode.moveRedLeft();
                balancedNodeBalance = balancedNodeMoveRedLeft.newNode(null, null, ((BalancedNode) balancedNodeMoveRedLeft.left).removeMin(), null).balance();
                return balancedNodeBalance;
            }
        }
        balancedNodeMoveRedLeft = balancedNode;
        balancedNodeBalance = balancedNodeMoveRedLeft.newNode(null, null, ((BalancedNode) balancedNodeMoveRedLeft.left).removeMin(), null).balance();
        return balancedNodeBalance;
    }

    public abstract int color();

    public abstract BalancedNode newNode(Object obj, Object obj2, TreeNode treeNode, TreeNode treeNode2);
}
