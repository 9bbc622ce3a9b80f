package unnamed;

/** A reCAPTCHA configuration as the auth holder keeps it: whether verification is on. */
public final class RecaptchaSettings {
    public final boolean active;

    public RecaptchaSettings(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
