package unnamed;

/** Scope of a ScopedKey. */
public enum KeyScope {
    DEFAULT
}
