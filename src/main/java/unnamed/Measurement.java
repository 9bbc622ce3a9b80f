/*
 * Plain mutable holder for two long values, a ratio and a count.
 */
package unnamed;

public final class Measurement {
    public long firstValue;
    public long secondValue;
    public double ratio;
    public int count;

    public Measurement() {
        super();
    }
}
