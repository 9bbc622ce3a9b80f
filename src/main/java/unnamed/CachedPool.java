package unnamed;

public final class CachedPool extends PendingStep {
  public CachedPool(ResultListener onFinished) {
    super(onFinished);
  }

  /**
   * One pool shared by every instance, created once when the class loads.
   */
  public static final SizedPool pool = new SizedPool(20);
}
