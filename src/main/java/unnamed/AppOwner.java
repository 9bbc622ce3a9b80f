package unnamed;

/** Whose apps the partner-apps screen lists (TaskRunnable 12 calls it ListMode). */
public enum AppOwner {
    ME, PARTNER
}
