/*
 * OkHttp web-socket listener tied to a SocketTransportBase. Incoming text is handled by posting a
 * TaggedRunnable built on this adapter to the socket.io EventThread.
 */
package unnamed;

import io.socket.thread.EventThread;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;

public final class SocketListenerAdapter extends WebSocketListener {

   public final SocketTransportBase delegate;


   public SocketListenerAdapter(SocketTransportBase delegate) {
      this.delegate = delegate;
   }

   public final void handleText(String text, RealWebSocket webSocket) {
      EventThread.exec(new TaggedRunnable(this, 21));
   }
}
