package unnamed;

/** Loads the partner's usage (hours back from dayStart) with the token it is given and hands the Result2 to callback. */
public final class RepositoryTask implements Function {
    public final Function callback;
    public final AllowedSet repository;
    public final int hours;
    public final long dayStart;

    public RepositoryTask(Function callback, AllowedSet repository, int hours, long dayStart) {
        this.callback = callback;
        this.repository = repository;
        this.hours = hours;
        this.dayStart = dayStart;
    }

    @Override
    public Object invoke(Object token) {
        return callback.invoke(repository.fetchUsage((String) token, hours, dayStart));
    }
}
