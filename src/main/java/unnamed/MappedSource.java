/*
 * A ListHolder that turns its NodeSource into a SnapshotNode through a DataNodeHolder mapper.
 */
package unnamed;

import java.util.ArrayList;

public final class MappedSource extends ListHolder {
   public final NodeSource source;
   public final DataNodeHolder mapper;

   public MappedSource(NodeSource nodeSource, DataNodeHolder dataNodeHolded) {
      this.source = nodeSource;
      this.mapper = dataNodeHolded;
   }

   /**
    * Returns a new instance; this one keeps its old mapper.
    */
   public final ListHolder rebind(StringCodec codec) {
      return new MappedSource(this.source, this.mapper.rebind(codec));
   }

   public final SnapshotNode build() {
      ArrayList delayList = new ArrayList();
      // Each build hands collect a fresh, empty list.
      return this.source.collect(this.mapper, delayList);
   }
}
