/*
 * Sends one partner-account request to the backend, chosen by the action code, and hands the
 * result to the main thread. It runs the blocking send on whatever thread calls run(). It then
 * posts the result together with the value and the callback to the connection's mainHandler.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.json.JSONObject;

public final class PartnerApiTask implements Runnable {
    public final int action;
    public final PartnerConnection client;
    public final Function0 callback;
    public final String uid;
    public final String value;

    public PartnerApiTask(PartnerConnection partnerConnection, String str, String str2, Function0 callback, int action) {
        this.action = action;
        this.client = partnerConnection;
        this.uid = str;
        this.value = str2;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            int action = this.action;
            Function0 callback = this.callback;
            String value = this.value;
            PartnerConnection connection = this.client;
            // Action 0 updates the display name, and action 1 disconnects from a partner. Any
            // other value renames the partner. Each case sends the stored value under its own JSON
            // key.
            switch (action) {
                case 0:
                    BackendApi backendApi3 = connection.sessionStore;
                    // The getClass() calls throw NullPointerException when the backend or the uid
                    // string is null, before any request is built.
                    backendApi3.getClass();
                    String uid = this.uid;
                    uid.getClass();
                    Result2 apiResponseSend = backendApi3.send("/api/me", "PUT", uid, new JSONObject().put("displayName", value), new ResponseMapper(backendApi3, 10));
                    // The result is posted instead of delivered here, so the callback runs on the
                    // handler's thread.
                    connection.mainHandler.post(new ApiResultTask(apiResponseSend, connection, value, callback));
                    return;
                case 1:
                    BackendApi backendApi = connection.sessionStore;
                    backendApi.getClass();
                    String authToken = this.uid;
                    authToken.getClass();
                    Result2 send = backendApi.send("/api/partner/disconnect", "POST", authToken, new JSONObject().put("oldUid", value), new ResponseMapper(backendApi, 3));
                    connection.mainHandler.post(new MultiTaskRunnable(send, connection, callback, 10));
                    return;
                default:
                    BackendApi backendApi2 = connection.sessionStore;
                    backendApi2.getClass();
                    String authToken2 = this.uid;
                    authToken2.getClass();
                    Result2 send2 = backendApi2.send("/api/partner/name", "PUT", authToken2, new JSONObject().put("partnerName", value), new ResponseMapper(backendApi2, 7));
                    connection.mainHandler.post(new ApiResultTask(connection, send2, callback, value));
                    return;
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares a checked JSONException, which run() cannot declare.
            // Rethrowing unchecked passes it on unchanged instead of wrapping it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
