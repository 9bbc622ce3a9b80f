/*
 * Pair of a possibly null SnapshotBlob and a SnapshotResult, with value-style equals, hashCode and
 * toString.
 */
package unnamed;

public final class SnapshotBlobAndResult {

   public final SnapshotBlob snapshotBlob;
   public final SnapshotResult snapshotResult;


   public SnapshotBlobAndResult(SnapshotBlob snapshotBlob, SnapshotResult snapshotResult) {
      this.snapshotBlob = snapshotBlob;
      this.snapshotResult = snapshotResult;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         if (o instanceof SnapshotBlobAndResult) {
            SnapshotBlobAndResult other = (SnapshotBlobAndResult)o;
            SnapshotBlob otherBlob = other.snapshotBlob;
            // Both fields are compared by reference identity rather than equals, so two pairs
            // match only when they hold the same instances.
            if (((this.snapshotBlob == null) ? otherBlob == null : this.snapshotBlob == otherBlob) && this.snapshotResult == other.snapshotResult) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      SnapshotBlob blob = this.snapshotBlob;
      int blobHash;
      if (blob == null) {
         blobHash = 0;
      } else {
         blobHash = blob.hashCode();
      }

      // Mixes the blob's hash, or 0 for a null blob, with the result's hash using the 1000003
      // multiplier. snapshotResult must be non-null here and in toString.
      return this.snapshotResult.hashCode() ^ (blobHash ^ 1000003) * 1000003;
   }

   @Override
   public final String toString() {
      String blobText = String.valueOf(this.snapshotBlob);
      String resultText = this.snapshotResult.toString();
      int blobLength = blobText.length();
      int resultLength = resultText.length();
      // 52 is the combined length of the two field labels and 1 is the closing brace, added to the
      // lengths of both field texts.
      StringBuilder builder = new StringBuilder(blobLength + 52 + resultLength + 1);
      MessageBuilder.append(builder, "SnapshotBlobAndResult{snapshotBlob=", blobText, ", snapshotResult=", resultText);
      builder.append("}");
      return builder.toString();
   }
}
