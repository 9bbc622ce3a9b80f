/*
 * Turns an argument callback into a handler post. call never does the work itself. It wraps the
 * incoming args, the stored callback and the two stored arguments in a DeferredAction2 and posts
 * it to the owner's handler, so the work runs later on that handler's thread.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class PostingCallback implements ArgsListener {
    public final int type;
    public final SocketPresence owner;
    public final SessionToken callback;
    public final Object firstArg;
    public final Object secondArg;

    public PostingCallback(SocketPresence owner, SessionToken callback, Object firstArg, Object secondArg, int type) {
        this.type = type;
        this.owner = owner;
        this.callback = callback;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void call(Object[] args) {
        int type = this.type;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        // Type 0 expects a PresenceSnapshot and a Function0. Any other type expects a Ref.BooleanRef and
        // a String and passes args in a different constructor position, so a mismatched pair fails
        // with ClassCastException when call runs.
        switch (type) {
            case 0:
                SocketPresence owner = this.owner;
                owner.handler.post(new DeferredAction2(owner, this.callback, args, (PresenceSnapshot) firstArg, (Function0) secondArg, 9));
                return;
            default:
                SocketPresence owner2 = this.owner;
                owner2.handler.post(new DeferredAction2(owner2, this.callback, (Ref.BooleanRef) firstArg, args, (String) secondArg, 8));
        }
    }
}
