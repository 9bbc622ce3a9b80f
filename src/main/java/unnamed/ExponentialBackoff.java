package unnamed;

/**
 * Non thread-safe class to compute exponential backoff.
 */
public final class ExponentialBackoff {
  public final long initialDelay;
  public final long maxDelay;
  public long currentDelay;

  public ExponentialBackoff() {
    this(350, 8000);
  }

  public ExponentialBackoff(long initialDelay, long maxDelay) {
    // The first call to nextDelay returns initialDelay unchanged.
    this.currentDelay = this.initialDelay = initialDelay;
    this.maxDelay = maxDelay;
  }

  /**
   * Returns the current delay and doubles the next one, capped at the maximum delay.
   */
  public long nextDelay() {
    // With the defaults, delays run 350, 700, 1400, 2800, 5600, then 8000 on every later call.
    long result = currentDelay;

    // Update backoff.
    currentDelay *= 2;
    if (currentDelay > maxDelay) {
      currentDelay = maxDelay;
    }

    return result;
  }
}
