package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * kind 0 attaches a token observer to a DefaultTokenProvider. Any other kind registers a
 * RegistrationTask on a ListenerHolder.
 */
public final class TaskDispatcher2 implements TaskListener {
   public final int kind;
   public final ExecutorService executor;
   public final TaskEventListener listener;

   public TaskDispatcher2(ExecutorService executorService, TaskEventListener taskListener, int kind) {
      this.kind = kind;
      this.executor = executorService;
      this.listener = taskListener;
   }

   @Override
   public final void accept(DataSource bufferedCursor) {
      int kind = this.kind;
      ExecutorService executorService = this.executor;
      TaskEventListener tokenTask = this.listener;
      switch(kind) {
         case 0: {
            StoreHolder holder = (StoreHolder) bufferedCursor.get();
            final StoreObserver observer = new StoreObserver(executorService,tokenTask);
            // The holder must be a DefaultTokenProvider; any other type throws ClassCastException
            // here.
            DefaultTokenProvider provider = (DefaultTokenProvider) holder;
            provider.listeners.add(observer);
            RefreshManager refreshManager = provider.refreshManager;
            int size = provider.listeners.size();
            // The count includes both listener lists, so extra listeners also keep refreshes
            // alive.
            int count = provider.extraListeners.size() + size;
            // Schedule refreshes when the first listener arrives, cancel them when none are left.
            if (refreshManager.listenerCount == 0 && count > 0) {
               refreshManager.listenerCount = count;
               if (refreshManager.shouldScheduleRefresh()) {
                  TokenRefresher refresher = refreshManager.refresher;
                  long nextRefreshTimeMillis = refreshManager.nextRefreshTimeMillis;
                  // The delay is negative if the next refresh time has already passed.
                  refresher.scheduleRefresh(nextRefreshTimeMillis - System.currentTimeMillis());
               }
            } else if (refreshManager.listenerCount > 0 && count == 0) {
               refreshManager.refresher.cancel();
            }
            // Stored after both branches, so the next call compares against the current count.
            refreshManager.listenerCount = count;
            if (provider.hasValidToken()) {
               CachedToken cachedToken = provider.cachedToken;
               Checks.requireNonNull(cachedToken);
               TokenResult result = new TokenResult(cachedToken.token, null);
               // A valid cached token is delivered to the new listener at once, through the
               // executor.
               executorService.execute(new DispatchRunnable(2, tokenTask, result));
            }
            return;
         }
         default: {
            ListenerHolder listenerHolder = (ListenerHolder)bufferedCursor.get();
            listenerHolder.register(new RegistrationTask(executorService, tokenTask));
            return;
         }
      }
   }
}
