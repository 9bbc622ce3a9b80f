package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

/** Crash-report user metadata: the store it is written to and the user id (marked when changed). */
public final class UserMetadataHolder {
    public final MetadataStore store;
    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);

    public UserMetadataHolder(MetadataStore store) {
        this.store = store;
    }
}
