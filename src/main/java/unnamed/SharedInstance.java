package unnamed;

/** The one instance SharedState publishes. */
public interface SharedInstance {
}
