package unnamed;

/** Where a database operation came from (a local write or the server); operations carry it along. */
public interface OperationSource {
}
