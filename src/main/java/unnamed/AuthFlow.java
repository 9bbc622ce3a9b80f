package unnamed;

/** On the worker thread: saves one app rule with the token in tokenResult, then reports to callback. */
public final class AuthFlow implements Runnable {
    public final AllowedSet session;
    public final Result2 tokenResult;
    public final AccountInfo account;
    public final boolean save;
    public final String ruleType;
    public final int limit;
    public final int start;
    public final int end;
    public final Callback2 callback;

    public AuthFlow(AllowedSet session, Result2 tokenResult, AccountInfo account, boolean save, String ruleType, int limit, int start,
                    int end, Callback2 callback) {
        this.session = session;
        this.tokenResult = tokenResult;
        this.account = account;
        this.save = save;
        this.ruleType = ruleType;
        this.limit = limit;
        this.start = start;
        this.end = end;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke(session.saveRule(String.valueOf(tokenResult.value), account, save, ruleType, limit, start, end));
    }
}
