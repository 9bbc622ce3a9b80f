package unnamed;

/** Options of a URI request. */
public interface RequestOptions {
}
