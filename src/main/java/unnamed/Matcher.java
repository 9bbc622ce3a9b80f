package unnamed;

/** Tests a key and gives the value it stands for. */
public interface Matcher {
    boolean matches(Object key);

    Object value();
}
