/*
 * Holds the Options instance fetched once when the class initialises, for use as a default.
 */
package unnamed;

public final class Defaults {
   public static final Options defaultValue;

   static {
      defaultValue = Options.getInstance();
   }
}
