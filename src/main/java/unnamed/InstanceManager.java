/*
 * Caches one rb0 per HttpAddress for an app and creates it on first request. Every instance shares
 * the two DeferredTokenSource wrappers built in the constructor. getOrCreate is synchronized, so
 * concurrent callers asking for one address get the same object.
 */
package unnamed;

import java.util.HashMap;

public final class InstanceManager {
   public final AppInstance app;
   public final DeferredTokenSource firstProvider;
   public final DeferredTokenSource secondProvider;
   public final HashMap instances = new HashMap();

   public InstanceManager(
      AppInstance app,
      SetOnceProvider firstSource,
      SetOnceProvider secondSource)
   {
      this.app = app;
      this.firstProvider = new DeferredTokenSource(firstSource);
      this.secondProvider = new DeferredTokenSource(secondSource);
   }

   public final synchronized rb0 getOrCreate(HttpAddress address) {
      rb0 database = (rb0)this.instances.get(address);
      if (database == null) {
         // Settings go into a fresh az before rb0 is built; each new address gets its own az.
         az config = new az();
         config.h = 2;
         config.j = 10485760L;
         config.l = false;
         AppInstance provider = this.app;
         provider.ensureNotDeleted();
         // Only a non-default app passes its name to config.h.
         if (!"[DEFAULT]".equals(provider.name)) {
            provider = this.app;
            provider.ensureNotDeleted();
            config.h(provider.name);
         }

         config.f(this.app);
         config.c = this.firstProvider;
         config.d = this.secondProvider;
         database = new rb0(config, address);
         this.instances.put(address, database);
      }

      return database;
   }
}
