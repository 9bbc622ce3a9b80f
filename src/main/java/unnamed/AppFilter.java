package unnamed;

/** Which apps the partner-apps list shows. */
public enum AppFilter {
    ALL, USED, UNUSED, BLOCKED, UNBLOCKED
}
