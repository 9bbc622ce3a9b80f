package unnamed;

/** Holds the FeatureFlags. */
public final class FeatureFlagHolder {
    public static final FeatureFlagHolder INSTANCE = new FeatureFlagHolder();

    public final ValueHolder supplier = new ValueHolder(new FeatureFlags());
}
