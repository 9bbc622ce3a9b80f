package unnamed;

/** The measurement service that hands out an upload-batches callback. */
public interface ServiceStub {
}
