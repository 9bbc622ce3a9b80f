/*
 * Task callback that, once a DataSource yields its value, attaches the stored ResultConsumer,
 * wrapped together with its executor, to the object that value holds. For a ConfigStore it also
 * keeps the RefreshManager's listener count in step with the total of both listener lists. If a
 * valid token is cached, it also posts that token toward the new consumer.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * kind 0 attaches a token observer to a ConfigStore. Any other kind registers a
 * ListenerEntry on a ListenerHolder.
 */
public final class TaskDispatcher2 implements TaskListener {
   public final int kind;
   public final ExecutorService executor;
   public final ResultConsumer listener;

   public TaskDispatcher2(ExecutorService executorService, ResultConsumer taskListener, int kind) {
      this.kind = kind;
      this.executor = executorService;
      this.listener = taskListener;
   }

   @Override
   public final void accept(DataSource bufferedCursor) {
      int kind = this.kind;
      ExecutorService executorService = this.executor;
      ResultConsumer tokenTask = this.listener;
      switch(kind) {
         case 0: {
            StoreHolder holder = (StoreHolder) bufferedCursor.get();
            final ListenerEntry observer = new ListenerEntry(executorService,tokenTask);
            // The holder must be a ConfigStore; any other type throws ClassCastException
            // here.
            ConfigStore provider = (ConfigStore) holder;
            provider.listeners.add(observer);
            RefreshManager refreshManager = provider.refreshManager;
            int size = provider.listeners.size();
            // The count covers both lists; for example, two listeners plus one extra give 3.
            int count = provider.extraListeners.size() + size;
            // Schedule refreshes when the first listener arrives, cancel them when none are left.
            if (refreshManager.listenerCount == 0 && count > 0) {
               // The count is updated before shouldScheduleRefresh is consulted.
               refreshManager.listenerCount = count;
               if (refreshManager.shouldScheduleRefresh()) {
                  DelayedTaskScheduler refresher = refreshManager.refresher;
                  long nextRefreshTimeMillis = refreshManager.nextRefreshTimeMillis;
                  // The delay is the time left until the next refresh: a next refresh at 10000
                  // with the current time at 4000 gives 6000 ms.
                  refresher.scheduleAfter(nextRefreshTimeMillis - System.currentTimeMillis());
               }
            } else if (refreshManager.listenerCount > 0 && count == 0) {
               refreshManager.refresher.cancelPending();
            }
            // The total is stored on every path, so the next call compares against it.
            refreshManager.listenerCount = count;
            // With a valid cached token, a RunnableTask carrying the consumer and the token string
            // is posted to the executor right away.
            if (provider.hasValidToken()) {
               DefaultAppCheckToken cachedToken = provider.token;
               java.util.Objects.requireNonNull(cachedToken);
               ValueHolder result = new ValueHolder(cachedToken.token);
               executorService.execute(new RunnableTask(2, tokenTask, result));
            }
            return;
         }
         default: {
            ListenerHolder listenerHolder = (ListenerHolder)bufferedCursor.get();
            listenerHolder.register(new ListenerEntry(executorService, tokenTask));
            return;
         }
      }
   }
}
