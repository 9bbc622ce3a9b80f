package unnamed;

/** The seed of the hash functions made for one run: taken from the clock when first used. */
public final class Sentinels {
    public static final int seed = (int) System.currentTimeMillis();
}
