package unnamed;

/** Sort orders of the partner-apps list. */
public enum AppSortOrder {
    USAGE_HIGH, USAGE_LOW, RECENT, OLDEST, NAME_AZ, NAME_ZA
}
