package unnamed;

/**
 * Abstract type over CallbackPayload. It adds no members of its own.
 */
public abstract class BaseAsyncTask extends CallbackPayload {
}
