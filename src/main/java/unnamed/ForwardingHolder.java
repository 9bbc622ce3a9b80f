/*
 * Forwards position and count changes to static handlers on HolderOwner for the owner it was built
 * with, passing that owner and a fixed 4 to the superclass.
 */
package unnamed;

public class ForwardingHolder extends dk1 {
    public final HolderOwner owner;

    public ForwardingHolder(HolderOwner holderOwner) {
        super(holderOwner, 4);
        this.owner = holderOwner;
    }

    @Override
    public final void notifyPositionChanged(int i) {
        HolderOwner.applyPositionChange(this.owner, i);
    }

    @Override
    public final void notifyCountChanged(int i) {
        HolderOwner.applyCountChange(this.owner, i);
    }
}
