/*
 * Picks the process-wide FlagsService once, during class initialisation. The lookup runs with
 * StrictMode disk reads allowed and accepts at most one candidate. When none is found it falls
 * back to a new FlagsService, and any error is rethrown without wrapping.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import com.google.common.base.Preconditions;

public abstract class FlagsHolder {

   public static final FlagsService flagsService;

   static {
      try {
         StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

         FlagsService service = null;
         boolean found;
         try {
            Iterator iterator;
            try {
               // The candidate list is an empty array, so found is false and the default
               // FlagsService is created.
               iterator = Arrays.asList(new FlagsService[0]).iterator();
            } catch (Throwable e) {
               throw new ServiceConfigurationError(e.getMessage(), e);
            }

            found = iterator.hasNext();
            if (found) {
               service = (FlagsService)iterator.next();
               Preconditions.checkState(!iterator.hasNext(), "Expected at most one FlagsService");
            }
         } finally {
            // Restores the caller's thread policy even when the lookup throws.
            StrictMode.setThreadPolicy(policy);
         }

         if (!found) {
            service = new FlagsService();
         }
         flagsService = service;

      } catch (Throwable e) {
         // Any failure propagates out of the static block, so later uses of the class fail as
         // well.
         throw rethrowUnchecked(e);
      }
   }

   // Rethrows any throwable without wrapping it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so a checked exception passes through without being
      // declared; the RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
