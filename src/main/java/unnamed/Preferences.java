package unnamed;

/** Named flags that can be set and cleared. */
public interface Preferences {
    void setFlag(String name);

    void clearFlag(String name);
}
