package unnamed;

/** A measurement flag: its value set in FlagCache, else its default. */
public final class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        Object value = FlagCache.INSTANCE.get().get(name);
        return value != null ? value : defaultValue;
    }
}
