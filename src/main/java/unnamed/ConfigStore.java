package unnamed;

/** App Check's token store: the current token and the storage it is kept in (RunnableTask tags 15 and 16). */
public final class ConfigStore {
    public final StorageHelper storage;
    // The token in force; null until one is restored or received.
    public volatile DefaultAppCheckToken token;

    public ConfigStore(StorageHelper storage) {
        this.storage = storage;
    }
}
