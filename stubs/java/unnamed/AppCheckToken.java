// Stand-in for Firebase App Check's token result: whether a token is in place, whether it was cached,
// and the failure message.
package unnamed;

public final class AppCheckToken {
    public final boolean success;
    public final boolean fromCache;
    public final String message;

    public AppCheckToken(boolean success, boolean fromCache, String message) {
        this.success = success;
        this.fromCache = fromCache;
        this.message = message;
    }
}
