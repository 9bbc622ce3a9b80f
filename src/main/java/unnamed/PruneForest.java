/*
 * Wraps a single BooleanHolder and derives equality, hashing and text from it alone, so two
 * instances are interchangeable when their holders are equal. Static fields hold a PruneBuilder, a
 * SetFactory, and holders that wrap Boolean.TRUE and Boolean.FALSE.
 */
package unnamed;

public final class PruneForest {

    public static final PruneBuilder ZERO_PRUNER;
    public static final SetFactory NEVER_PRUNER;
    public static final BooleanHolder TRUE_FLAG;
    public static final BooleanHolder FALSE_FLAG;
    public final BooleanHolder flag;

    static {
        ZERO_PRUNER = new PruneBuilder(6);
        NEVER_PRUNER = new SetFactory(7);
        TRUE_FLAG = new BooleanHolder(Boolean.TRUE);
        FALSE_FLAG = new BooleanHolder(Boolean.FALSE);
    }

    /**
     * The no-argument form uses BooleanHolder.EMPTY, so this constructor never leaves flag null.
     */
    public PruneForest() {
        this.flag = BooleanHolder.EMPTY;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PruneForest)) {
            return false;
        }
        final PruneForest pruneForest = (PruneForest)o;
        // Only flag is compared. Because the class is final, the instanceof test is as strict as
        // an exact class check.
        return this.flag.equals(pruneForest.flag);
    }

    @Override
    public final int hashCode() {
        return this.flag.hashCode();
    }

    @Override
    public final String toString() {
        return "{PruneForest:" + this.flag.toString() + "}";
    }

    public PruneForest(final BooleanHolder flag) {
        this.flag = flag;
    }
}
