/*
 * CompletionNode that is never cancellable; handleFailure never returns normally, since throw null
 * raises a NullPointerException.
 */
package unnamed;

public final class NoOpFailureHandler extends CompletionNode
{
    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void handleFailure(final Throwable t) {
        throw null;
    }
}
