package unnamed;

/** Told whether a purchase went through, with the message shown. */
public interface ResultCallback {
    void invoke(Boolean success, String message);
}
