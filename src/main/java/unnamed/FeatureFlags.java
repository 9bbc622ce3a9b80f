package unnamed;

/** Whether the feature is on (FlagProvider 6); off unless set. */
public final class FeatureFlags {
    public static final Flag ENABLED = new Flag("feature_flags.enabled", false);
}
