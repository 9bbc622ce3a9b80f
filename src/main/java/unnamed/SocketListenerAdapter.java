package unnamed;

import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;

public final class SocketListenerAdapter extends WebSocketListener {

   public final SocketConnection delegate;


   public SocketListenerAdapter(SocketConnection delegate) {
      this.delegate = delegate;
   }

   public final void handleText(String text, RealWebSocket webSocket) {
      TaskRunner.post(new TaggedRunnable(this, 21));
   }
}
