package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** A lookup result that arrives later; complete sets it once. */
public final class DeferredResult extends AbstractFuture<LookupResult> {
    public boolean complete(LookupResult result) {
        return set(result);
    }
}
