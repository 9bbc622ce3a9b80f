package unnamed;

/** Told when the service has uploaded its batches. */
public interface BatchCallback {
    void onUploadBatches();
}
