package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Dispatches a {@link FirebaseAuth} state change, held in AuthListeners, to its listeners, or clears its references.
 */
public final class ListenerNotifier implements Runnable {
  public final int mode;
  public Object source;
  public Object factory;

  /**
   * mode 1 dispatches a state change. The no-argument constructor uses mode 0, which only drops
   * both references.
   */
  public ListenerNotifier(AuthListeners source, AuthToken factory) {
    this.mode = 1;
    this.source = source;
    this.factory = factory;
  }

  public ListenerNotifier() {
    this.mode = 0;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        this.source = null;
        this.factory = null;
        return;
      default:
        AuthListeners auth = (AuthListeners) source;
        // Iterates a copy-on-write snapshot, so listeners added or removed during dispatch do not
        // affect this pass. Each listener runs on its own executor.
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) auth.idTokenListeners) {
          AuthToken argument = (AuthToken) factory;
          Executor executor = entry.executor;
          ResultConsumer listener = entry.listener;
          executor.execute(new RunnableTask(3, listener, argument));
        }
        // No iteration completes. A non-empty auth.internalListeners ends the run with the exception from
        // rejectRemaining.
        for (Iterator iterator = auth.internalListeners.iterator(); 
            iterator.hasNext(); ) {
          throw HashUtils.rejectRemaining(iterator);
        }
    }
  }
}
