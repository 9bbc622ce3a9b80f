/*
 * Animator evaluator that blends two arrays of path segments, parameter by parameter, into one
 * reused array.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class PathDataEvaluator implements TypeEvaluator {
   /**
    * Reused result buffer; each evaluate call overwrites the array returned by the previous call.
    */
   public PathSegment[] cachedNodes;

   @Override
   public final Object evaluate(float fraction, Object startValue, Object endValue) {
      PathSegment[] pathDataNode2 = (PathSegment[])startValue;
      PathSegment[] pathDataNode3 = (PathSegment[])endValue;
      if (ArrayUtils.sameShape(pathDataNode2, pathDataNode3)) {
         // The cache is copied afresh only when its shape no longer matches the start array.
         if(!ArrayUtils.sameShape(this.cachedNodes, pathDataNode2))
            this.cachedNodes = ArrayUtils.copy(pathDataNode2);

         for(int i = 0; i < pathDataNode2.length; ++i) {
            PathSegment copiedNode = this.cachedNodes[i];
            PathSegment node2 = pathDataNode2[i];
            PathSegment node3 = pathDataNode3[i];
            copiedNode.type = node2.type;

            for(int j = 0; j < node2.params.length; ++j) {
               float[] params = copiedNode.params;
               // Linear blend: at fraction 0.25, a start of 0 and an end of 8 give 2.
               params[j] = node2.params[j] * (1.0F - fraction) + node3.params[j] * fraction;
            }
         }

         return this.cachedNodes;
      } else {
         Assert.fail("Can't interpolate between two incompatible pathData");
         return null;
      }
   }
}
