package unnamed;

/** Makes the measurement flags FlagProvider reads; id numbers a flag among its kind. */
public final class FlagReader {
    public static final FlagReader INSTANCE = new FlagReader();

    public Flag longFlag(String name, long defaultValue, int id) {
        return new Flag(name, defaultValue);
    }

    public Flag stringFlag(int id, String name, String defaultValue) {
        return new Flag(name, defaultValue);
    }
}
