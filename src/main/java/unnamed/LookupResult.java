package unnamed;

/** The outcome of a lookup: FoundResult or Lookups.EMPTY. */
public interface LookupResult {
}
