package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of the auth client that ListenerNotifier tells of a token change. */
public final class AuthListeners {
    public final CopyOnWriteArrayList<ListenerEntry> idTokenListeners = new CopyOnWriteArrayList<>();
    public final List<Object> internalListeners = new ArrayList<>();
}
