package unnamed;

/** Holds the MeasurementFlags. */
public final class MeasurementFlagHolder {
    public static final MeasurementFlagHolder INSTANCE = new MeasurementFlagHolder();

    public final ValueHolder supplier = new ValueHolder(new MeasurementFlags());
}
