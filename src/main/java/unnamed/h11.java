package unnamed;

/** The answer of i11.o. */
public interface h11 {
}
