package unnamed;

/** An auth token that ListenerNotifier hands to each listener (RunnableTask tag 3). */
public final class AuthToken {
    public final String token;

    public AuthToken(String token) {
        this.token = token;
    }
}
