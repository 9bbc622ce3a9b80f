package unnamed;

/** Whether measurement is on (FlagProvider 7); off unless set. */
public final class MeasurementFlags {
    public static final Flag ENABLED = new Flag("measurement_flags.enabled", false);
}
