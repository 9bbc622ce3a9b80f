package unnamed;

/** A constant known by a name and an int value. */
public abstract class NamedIntBase {
    public final String name;
    public final int value;

    public NamedIntBase(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
