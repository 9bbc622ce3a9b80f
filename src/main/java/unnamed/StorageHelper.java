package unnamed;

/** Where App Check keeps its token: a preferences file opened on first use. */
public final class StorageHelper {
    public static final Tags logTags = new Tags("StorageHelper");
    public final PrefsProvider prefsProvider;

    public StorageHelper(PrefsProvider prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    /** The log tag the storage writes under. */
    public static final class Tags {
        public final String tag;

        public Tags(String tag) {
            this.tag = tag;
        }
    }
}
