/*
 * ThrowableHandler that returns false for every throwable, so it reports none as handled.
 */
package unnamed;

public final class NonHandlingHandler extends ThrowableHandler
{
    @Override
    public final boolean isHandled(final Throwable t) {
        return false;
    }
}
