/*
 * Immutable value holding a download's status, reason and byte counts; equality compares all four
 * fields one by one.
 */
package unnamed;

public final class DownloadState {
   public final int status;
   public final int reason;
   public final long downloaded;
   public final long total;

   public DownloadState(int status, int reason, long downloaded, long total) {
      this.status = status;
      this.reason = reason;
      this.downloaded = downloaded;
      this.total = total;
   }

   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DownloadState)) {
         return false;
      } else {
         DownloadState other = (DownloadState)o;
         if (!(this.status == other.status)) {
            return false;
         } else if (!(this.reason == other.reason)) {
            return false;
         } else if (!(this.downloaded == other.downloaded)) {
            return false;
         } else {
            return this.total == other.total;
         }
      }
   }

   /**
    * Combines the fields with the usual multiply-by-31 scheme, folding each long's high and low
    * halves together with XOR; for status 1 and all other fields zero the result is 29791.
    */
   public final int hashCode() {
      return ((this.status * 31 + this.reason) * 31 + (int)(this.downloaded ^ this.downloaded >>> 32)) * 31 + (int)(this.total ^ this.total >>> 32);
   }

   public final String toString() {
      // The prefix up to "downloaded=" comes from EnumUtils.formatFields; the two byte counts and
      // the closing parenthesis are appended by plain concatenation.
      return unnamed.EnumUtils.formatFields("DownloadState(status=", this.status, ", reason=", this.reason, ", downloaded=") + this.downloaded + ", total=" + this.total + ")";
   }
}
