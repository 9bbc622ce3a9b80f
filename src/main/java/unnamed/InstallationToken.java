/*
 * Immutable value holding an installation token string and its expiration and creation timestamps,
 * with equality, hashing and a text form over all three fields.
 */
package unnamed;

public final class InstallationToken {

   public final String token;
   public final long tokenExpirationTimestamp;
   public final long tokenCreationTimestamp;

   public InstallationToken(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
      this.token = token;
      this.tokenExpirationTimestamp = tokenExpirationTimestamp;
      this.tokenCreationTimestamp = tokenCreationTimestamp;
   }

   @Override
   public final boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof InstallationToken)) {
         return false;
      } else {
         InstallationToken other = (InstallationToken)obj;
         // token must be non-null, since equals and hashCode call its methods.
         if(this.token.equals(other.token) && this.tokenExpirationTimestamp == other.tokenExpirationTimestamp && this.tokenCreationTimestamp == other.tokenCreationTimestamp) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each part is mixed by xor and multiplication by 1000003, so the order of the fields
      // affects the result.
      int tokenHash = (this.token.hashCode() ^ 1000003) * 1000003;
      long timestamp = this.tokenExpirationTimestamp;
      // Folds the long into an int by xoring its two halves; for example, 4294967301, which is
      // 2^32 + 5, gives 5 ^ 1 = 4.
      int expirationHash = (int)(timestamp ^ timestamp >>> 32);
      timestamp = this.tokenCreationTimestamp;
      return (int)(timestamp ^ timestamp >>> 32) ^ (tokenHash ^ expirationHash) * 1000003;
   }

   @Override
   public final String toString() {
      String token = this.token;
      long expiration = this.tokenExpirationTimestamp;
      long creation = this.tokenCreationTimestamp;
      StringBuilder builder = new StringBuilder("InstallationTokenResult{token=");
      builder.append(token);
      builder.append(", tokenExpirationTimestamp=");
      builder.append(expiration);
      builder.append(", tokenCreationTimestamp=");
      // Example: "InstallationTokenResult{token=t, tokenExpirationTimestamp=10,
      // tokenCreationTimestamp=5}".
      return builder.append(creation).append("}").toString();
   }
}
