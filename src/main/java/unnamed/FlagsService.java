package unnamed;

/** The flags service FlagsHolder settles on; this default is used when none is provided. */
public final class FlagsService {
}
