package unnamed;

/** The filter a BaseLogger hands out; its callers use no member of it. */
public final class FontProviderLookup {
}
