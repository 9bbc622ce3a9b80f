package unnamed;

/** Fetches a token, blocking (RunnableTask tag 27). */
public interface TokenSource {
    Object fetch() throws Exception;
}
