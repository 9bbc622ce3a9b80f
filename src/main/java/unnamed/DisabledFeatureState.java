/*
 * A FeatureState whose isEnabled always returns false, whatever host it is built with.
 */
package unnamed;

public final class DisabledFeatureState extends FeatureState {
   @Override
   public final boolean isEnabled() {
      return false;
   }

   public DisabledFeatureState(AppMeasurementHost appmeasurementhost) {
      super(appmeasurementhost);
   }
}
