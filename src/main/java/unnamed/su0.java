package unnamed;

/** Gets a zu0 to run. */
public interface su0 {
    void d(zu0 value);
}
