package unnamed;

/** Answers a bn1 request with an h11. */
public interface i11 {
    h11 o(bn1 request);
}
