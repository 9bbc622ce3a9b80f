package unnamed;

/** A script number. */
public final class NumberValue extends ScriptObject {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }
}
