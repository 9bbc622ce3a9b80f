package unnamed;

/** State of a ResultHolder. */
public interface ResultState {
}
