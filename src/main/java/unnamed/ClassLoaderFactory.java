/*
 * Builds class loaders that search the given location before the parent; init does nothing.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {
   public static DelegateLastClassLoader createClassLoader(ClassLoader parent, String loadLocation) {
      return new DelegateLastClassLoader(loadLocation, parent);
   }

   public static void init() {
   }
}
