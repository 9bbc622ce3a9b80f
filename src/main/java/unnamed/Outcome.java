package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collection;

/** The finished inputs a ManagedFuture reads its values from. */
public final class Outcome {
    public final Collection<ListenableFuture<?>> futures;

    public Outcome(Collection<ListenableFuture<?>> futures) {
        this.futures = futures;
    }
}
