package unnamed;

/** What the code screen verifies. */
public enum OtpPurpose {
    EMAIL_VERIFICATION,
    PASSWORD_RESET
}
