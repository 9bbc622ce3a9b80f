package unnamed;

/** The settings a SessionCreator is made with; none of them are read yet. */
public final class SessionSettings {
}
