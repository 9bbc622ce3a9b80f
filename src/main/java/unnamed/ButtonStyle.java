package unnamed;

/** Looks of the partner-apps sheet buttons. */
public enum ButtonStyle {
    PRIMARY, SECONDARY, DANGER
}
