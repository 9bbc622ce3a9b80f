package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

/** A guava AsyncFunction whose steps fail only with IOException. */
public interface AsyncTransform extends AsyncFunction {
    @Override
    ListenableFuture apply(Object input) throws IOException;
}
