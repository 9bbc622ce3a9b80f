package unnamed;

/** Keeps the position and count its ForwardingHolder forwards. */
public final class HolderOwner {
    public int position;
    public int count;

    public static void applyPositionChange(HolderOwner owner, int position) {
        owner.position = position;
    }

    public static void applyCountChange(HolderOwner owner, int count) {
        owner.count = count;
    }
}
