package unnamed;

/** The request of i11.o. */
public final class bn1 {
}
