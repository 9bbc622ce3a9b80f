/*
 * Acts as a Listener whose call wraps the received arguments, the session token and a task code in
 * a SocketEventTask. The task is posted to the SocketPresence handler, so the work runs on that
 * handler's thread rather than the caller's. The kind fixed at construction picks the task code.
 */
package unnamed;

public final class IndexedPoster implements Listener {
    public final int kind;
    public final SocketPresence source;
    public final SessionToken session;

    public IndexedPoster(SocketPresence socketPresence, SessionToken sessionToken, int i) {
        this.kind = i;
        this.source = socketPresence;
        this.session = sessionToken;
    }

    @Override // unnamed.Listener
    public final void call(Object[] objArr) {
        final int i = this.kind;
        SessionToken sessionToken = this.session;
        SocketPresence socketPresence = this.source;
        // Kind and task code are not the same number: kinds 0 to 7 map to codes 4, 3, 5, 0, 7, 6,
        // 2 and 1, and any other kind, negatives included, maps to 8. The argument array is passed
        // on as received.
        switch (i) {
            case 0:
                socketPresence.handler.post(new SocketEventTask(socketPresence, sessionToken, objArr, 4));
                return;
            case 1:
                socketPresence.handler.post(new SocketEventTask(socketPresence, sessionToken, objArr, 3));
                return;
            case 2:
                socketPresence.handler.post(new SocketEventTask(socketPresence, sessionToken, objArr, 5));
                return;
            case 3:
                socketPresence.handler.post(new SocketEventTask(socketPresence, sessionToken, objArr, 0));
                return;
            case 4:
                socketPresence.handler.post(new SocketEventTask(socketPresence, sessionToken, objArr, 7));
                return;
            case 5:
                socketPresence.handler.post(new SocketEventTask(socketPresence, sessionToken, objArr, 6));
                return;
            case 6:
                socketPresence.handler.post(new SocketEventTask(socketPresence, sessionToken, objArr, 2));
                return;
            case 7:
                socketPresence.handler.post(new SocketEventTask(socketPresence, sessionToken, objArr, 1));
                return;
            default:
                socketPresence.handler.post(new SocketEventTask(socketPresence, sessionToken, objArr, 8));
                return;
        }
    }
}
