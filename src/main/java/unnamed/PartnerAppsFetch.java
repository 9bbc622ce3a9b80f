package unnamed;

/** Given an ID token (AllowedSet.enqueue), loads the partner's usage on the worker thread for callback. */
public final class PartnerAppsFetch implements Function {
    public final Function callback;
    public final AllowedSet repository;
    public final int days;
    public final long dayStart;

    public PartnerAppsFetch(Function callback, AllowedSet repository, int days, long dayStart) {
        this.callback = callback;
        this.repository = repository;
        this.days = days;
        this.dayStart = dayStart;
    }

    @Override
    public Object invoke(Object token) {
        Result2 result = (Result2) token;
        if (!result.success) {
            return callback.invoke(result);
        }
        AllowedSet.execute(() -> callback.invoke(repository.partnerUsage((String) result.value)));
        return kotlin.Unit.INSTANCE;
    }
}
