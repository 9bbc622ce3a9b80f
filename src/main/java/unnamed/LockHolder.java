package unnamed;

/** A value that NonNullHolder keeps. */
public interface LockHolder {
}
