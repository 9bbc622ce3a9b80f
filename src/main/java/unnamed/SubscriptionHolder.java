package unnamed;

public final class SubscriptionHolder {
    public final String name;
    /**
     * volatile so that readers not holding lock see the latest entry.
     */
    public volatile CachedEntry cachedValue;
    public final Object lock;

    public SubscriptionHolder(String name, MessageInfoFactory factory, Function callback, CallbackContext context) {
        this.name = name;
        this.lock = new Object();
    }
}
