/*
 * Provides the single shared NO_OWNER UndefinedMarker as a static constant.
 */
package unnamed;

public abstract class OwnerSentinel
{
  public static final UndefinedMarker NO_OWNER = new UndefinedMarker("NO_OWNER", 8);
}
