package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** A future its owner completes with a value or a failure (RunnableTask tag 17). */
public final class Settable extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    public boolean setFailure(Throwable error) {
        return setException(error);
    }
}
