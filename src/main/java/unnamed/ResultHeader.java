package unnamed;

/** Header of a ResultHolder. */
public interface ResultHeader {
}
