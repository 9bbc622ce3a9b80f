/*
 * Builds explicit Intents aimed at one component named by package and class. It also gives the
 * factory value semantics, so two factories for the same component are equal and hash alike.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class ComponentIntentFactory extends IntentFactory {
   public final String packageName;
   public final String className;

   public ComponentIntentFactory(String packageName, String className) {
      super();
      this.packageName = packageName;
      this.className = className;
   }

   @Override
   public final Intent createIntent(Context context) {
      // Throws NullPointerException for a null context, though the context is not used otherwise.
      context.getClass();
      List entries = SetupStatus.entries;
      Intent intent = new Intent();
      // The explicit component makes the Intent resolve only to that class in that package; no
      // action or data is set.
      intent.setComponent(new ComponentName(this.packageName, this.className));
      return intent;
   }

   @Override
   public final boolean equals(Object obj) {
      if(this != obj) {
         if(!(obj instanceof ComponentIntentFactory)) {
            return false;
         }

         ComponentIntentFactory other = (ComponentIntentFactory)obj;
         // Both names are compared with equals, so neither may be null.
         if(!this.packageName.equals(other.packageName) || !this.className.equals(other.className)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Example: names "a" and "b" give 97 * 31 + 98 = 3105.
      return this.packageName.hashCode() * 31 + this.className.hashCode();
   }

   @Override
   public final String toString() {
      String packageName = this.packageName;
      String className = this.className;
      StringBuilder builder = new StringBuilder("Component(packageName=");
      builder.append(packageName);
      builder.append(", className=");
      builder.append(className);
      builder.append(")");
      return builder.toString();
   }
}
