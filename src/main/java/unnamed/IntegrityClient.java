/*
 * Gathers what Play Integrity requests need for one app: its project number, an IntegrityManager
 * built from the app's context, an s00 built from the app, a fresh StateStore and two executors.
 */
package unnamed;

import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;

import java.util.concurrent.Executor;

public final class IntegrityClient implements IntegrityApi {

   public final Executor backgroundExecutor;
   public final IntegrityManager integrityManager;
   public final String projectNumber;
   public final s00 tokenProvider;
   public final Executor uiExecutor;
   public final StateStore stateStore;


   public IntegrityClient( AppInstance component, Executor executor,
                    Executor executor1) {
      // Checked before each read of the app's options and of its context.
      component.ensureNotDeleted();
      String projectNo = component.options.projectNumber;
      component.ensureNotDeleted();
      IntegrityManager manager = IntegrityManagerFactory.create(component.context);
      s00 provider = new s00(component);
      StateStore store = new StateStore();
      this.projectNumber = projectNo;
      this.integrityManager = manager;
      this.tokenProvider = provider;
      // The first executor argument is stored as backgroundExecutor and the second as uiExecutor,
      // so callers must pass them in that order.
      this.backgroundExecutor = executor;
      this.uiExecutor = executor1;
      this.stateStore = store;
   }
}
