package unnamed;

import java.util.ArrayDeque;

/** A BackDispatcher's callbacks, newest last. */
public final class CallbackDeque extends ArrayDeque<BackPressCallback> {
}
