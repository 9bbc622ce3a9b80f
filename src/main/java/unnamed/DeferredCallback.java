package unnamed;

/** Told once a SetOnceProvider's source is provided. */
public interface DeferredCallback {
    void onValue(DataSource source);
}
