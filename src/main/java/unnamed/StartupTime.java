/*
 * Immutable value holding three millisecond timestamps, with field-by-field equals, hashCode and
 * toString.
 */
package unnamed;

public final class StartupTime {
  public final long epochMillis;
  public final long elapsedRealtime;
  public final long uptimeMillis;

  public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
    this.epochMillis = epochMillis;
    this.elapsedRealtime = elapsedRealtime;
    this.uptimeMillis = uptimeMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StartupTime) {
      StartupTime that = (StartupTime) o;
      return this.epochMillis == that.epochMillis
          && this.elapsedRealtime == that.elapsedRealtime
          && this.uptimeMillis == that.uptimeMillis;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    final long epoch = epochMillis;
    // Each long is folded into an int by XOR-ing its high and low halves, then mixed in after
    // multiplying by 1000003; 0x100000002 folds to 1 ^ 2 = 3.
    h *= 1000003;
    h ^= (int) ((epoch >>> 32) ^ epoch);
    final long elapsed = elapsedRealtime;
    h *= 1000003;
    h ^= (int) ((elapsed >>> 32) ^ elapsed);
    final long uptime = uptimeMillis;
    h *= 1000003;
    h ^= (int) ((uptime >>> 32) ^ uptime);
    return h;
  }

  @Override
  public String toString() {
    return "StartupTime{"
        + "epochMillis="
        + epochMillis
        + ", "
        + "elapsedRealtime="
        + elapsedRealtime
        + ", "
        + "uptimeMillis="
        + uptimeMillis
        + "}";
  }
}
