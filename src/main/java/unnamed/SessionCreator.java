/*
 * Creates the next SessionInfo from an optional previous one. A random UUID with its dashes
 * removed and lower-cased becomes the new id. The previous session's firstSessionId is carried
 * forward, or the new id starts the chain, and the index counts up from 0.
 */
package unnamed;

import java.util.Locale;
import java.util.UUID;

public final class SessionCreator {
    public final SessionClock clock;
    public final SessionSettings settings;

    public SessionCreator(SessionClock clock, SessionSettings settings) {
        this.clock = clock;
        this.settings = settings;
    }

    public final SessionInfo createSession(SessionInfo middleSession) {
        String sessionId = UUID.randomUUID().toString();
        String normalizedId = StringMatcher.replace(sessionId, "-", "").toLowerCase(Locale.ROOT);
        String groupId = middleSession == null ? null : middleSession.firstSessionId;
        if (groupId == null) {
            groupId = normalizedId;
        }
        int index = 0;
        // For example, a previous session with index 2 gives index 3, and no previous session
        // gives 0.
        if (middleSession != null) {
            index = middleSession.sessionIndex + 1;
        }
        long timestamp = SessionClock.now().timestamp;
        return new SessionInfo(normalizedId, groupId, index, timestamp);
    }
}
