package unnamed;

/** A key's secret bytes. */
public final class KeyBytes {
}
