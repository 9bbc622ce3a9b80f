/*
 * Chains two Realtime Database reads through Task listeners. A mode-0 invoker is built with a
 * DataReference and receives a first DbSnapshot. It reads allowedReaders/<path> under that
 * reference once, and on success passes both snapshots on through a mode-1 invoker. The mode-1
 * invoker receives the second snapshot, sets the shared completion flag, removes the pending
 * runnable held in cancelHandle from the host's main handler, and runs AllowedReadersCheck.
 * completion and cancelHandle are Ref cells handed along unchanged, so every step and the failure
 * listener see the same flag and the same pending runnable.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The Realtime Database read-back of a partner connect: mode 0 gets users/<uid>/partnerUid and reads
 * allowedReaders/<partnerUid> next; mode 1 gets that and lets AllowedReadersCheck decide.
 */
public final class ActionInvoker implements Function1 {
   /**
    * 0 or 1, fixed by the constructor used; it decides how invoke casts source and its argument.
    */
   public final int mode;
   /**
    * A DataReference in mode 0 and the first DbSnapshot in mode 1.
    */
   public final Object source;
   public final String path;
   public final PartnerConnection host;
   public final String secondPath;
   public final String callback;
   public final Function0 action;
   public final String tag;
   public final int retryCount;
   /**
    * Shared done flag; once it is true, neither mode does any further work.
    */
   public final Ref.BooleanRef completion;
   /**
    * Holds the Runnable, or null, that mode 1 removes from the host's main handler.
    */
   public final Ref.ObjectRef cancelHandle;

   /**
    * Builds the second step: source is the first snapshot, and invoke's argument is the second.
    */
   public ActionInvoker(DbSnapshot source, String path, PartnerConnection host, String secondPath, String callback, Function0 action, String tag, int retryCount, Ref.BooleanRef completion, Ref.ObjectRef cancelHandle) {
      this.mode = 1;
      this.source = source;
      this.path = path;
      this.host = host;
      this.secondPath = secondPath;
      this.callback = callback;
      this.action = action;
      this.tag = tag;
      this.retryCount = retryCount;
      this.completion = completion;
      this.cancelHandle = cancelHandle;
   }

   /**
    * Builds the first step around the reference whose allowedReaders child is read.
    */
   public ActionInvoker(Ref.BooleanRef completion, DataReference source, String path, PartnerConnection host, String secondPath, String callback, Function0 action, String tag, int retryCount, Ref.ObjectRef cancelHandle) {
      this.mode = 0;
      this.completion = completion;
      this.source = source;
      this.path = path;
      this.host = host;
      this.secondPath = secondPath;
      this.callback = callback;
      this.action = action;
      this.tag = tag;
      this.retryCount = retryCount;
      this.cancelHandle = cancelHandle;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.mode) {
      case 0:
         DataReference reference = (DataReference)this.source;
         DbSnapshot snapshot = (DbSnapshot)value;
         Ref.BooleanRef completion = this.completion;
         // Skips the read when another step has already set the flag.
         if(!completion.element) {
            String path = this.path;
            DataReference readersRef = reference.child("allowedReaders");
            DataReference readerRef = readersRef.child(path);
            RealtimeDatabase connection = readerRef.repo;
            // Throws NullPointerException right away if the child reference has no repo.
            connection.getClass();
            TaskCompletionSource taskSource = new TaskCompletionSource();
            // The listeners attach to taskSource's Task; the fetch request carries that source
            // together with the reference.
            connection.fetchOnce(new RingCountdown(connection, readerRef, taskSource, connection));
            Task task = taskSource.getTask();
            PartnerConnection host = this.host;
            String secondPath = this.secondPath;
            String callback = this.callback;
            Function0 action = this.action;
            String tag = this.tag;
            int retryCount = this.retryCount;
            Ref.ObjectRef cancelHandle = this.cancelHandle;
            // The next step keeps this step's snapshot as its source, so the check later gets both
            // reads.
            ActionInvoker next = new ActionInvoker(snapshot, path, host, secondPath, callback, action, tag, retryCount, completion, cancelHandle);
            task.addOnSuccessListener(new SuccessListener(next, 13)).addOnFailureListener(new ConnectFailureListener(host, tag, path, callback, secondPath, retryCount, action, completion, cancelHandle, 1));
         }

         return kotlin.Unit.INSTANCE;
      default:
         DbSnapshot first = (DbSnapshot)this.source;
         DbSnapshot second = (DbSnapshot)value;
         PartnerConnection host2 = this.host;
         // Built before the flag test, but run only if the flag is still false.
         AllowedReadersCheck deferred = new AllowedReadersCheck(first, second, this.path, host2, this.secondPath, this.callback, this.action, this.tag, this.retryCount);
         Ref.BooleanRef done = this.completion;
         if(!done.element) {
            // Set before the check runs, so any later invoke of either mode does nothing.
            done.element = true;
            Runnable pending = (Runnable)this.cancelHandle.element;
            // A null handle means nothing was posted, so there is nothing to remove.
            if(pending != null) {
               host2.mainHandler.removeCallbacks(pending);
            }

            deferred.invoke();
         }

         return kotlin.Unit.INSTANCE;
      }
   }
}
