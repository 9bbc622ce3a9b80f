package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Loads the partner's usage (hours back from dayStart) with the token result it is given (AllowedSet.enqueue)
 * and hands the Result2 to callback; a failed token result goes to callback as it is.
 */
public final class RepositoryTask implements Function1 {
    public final Function1 callback;
    public final AllowedSet repository;
    public final int hours;
    public final long dayStart;

    public RepositoryTask(Function1 callback, AllowedSet repository, int hours, long dayStart) {
        this.callback = callback;
        this.repository = repository;
        this.hours = hours;
        this.dayStart = dayStart;
    }

    @Override
    public Object invoke(Object token) {
        Result2 result = (Result2) token;
        return callback.invoke(result.success ? repository.fetchUsage((String) result.value, hours, dayStart) : result);
    }
}
