package unnamed;

/** The database of one app at one address, made with its settings. */
public final class rb0 {
    public final az config;
    public final HttpAddress address;

    public rb0(az config, HttpAddress address) {
        this.config = config;
        this.address = address;
    }
}
