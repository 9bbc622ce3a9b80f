/*
 * ValueProvider that builds a new object from the container's value on each get, reading that
 * value at call time. For kind 0 it treats the value as a DataSource and wraps it in a
 * SessionReporter. For any other kind it treats the value as a Context and wraps it in a
 * ContextHelper.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements ValueProvider {

   public final int kind;
   public final ComponentHolder container;


   public ProviderFactory(ComponentHolder container, int kind) {
      this.kind = kind;
      this.container = container;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      ComponentHolder container = this.container;
      switch (kind) {
         case 0:
            DataSource dataSource = (DataSource)container.value;
            return new SessionReporter(dataSource);
         default:
            Context context = (Context)container.value;
            return new ContextHelper(context);
      }
   }
}
