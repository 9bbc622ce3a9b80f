package unnamed;

/** Supplies one part of a component when asked. */
public interface InstanceProvider {
    Object get();
}
