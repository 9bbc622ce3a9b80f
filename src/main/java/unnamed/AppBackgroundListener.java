/*
 * Mirrors the app's background state into the app_in_background flag of logger: set on entering
 * the background, cleared on returning to the foreground.
 */
package unnamed;

public final class AppBackgroundListener
    implements BackgroundListener
{
  public final Preferences logger;

  public AppBackgroundListener(Preferences logger) {
    this.logger = logger;
  }

  @Override
  public final void onBackgroundStateChanged(boolean inBackground) {
    Preferences eventLogger = logger;
    if (inBackground) {
      eventLogger.setFlag("app_in_background");
    } else {
      eventLogger.clearFlag("app_in_background");
    }
  }
}
