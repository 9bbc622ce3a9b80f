package unnamed;

/** Told when a zu0 is handed over. */
public interface to {
    void b(zu0 value);
}
