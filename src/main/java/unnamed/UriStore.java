package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ExecutionSequencer;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * A value kept in the file its uriFuture names: a cache of the value in memory, and a writer that
 * runs write steps one after another over it (AsyncStep kinds 1 to 3).
 */
public final class UriStore {
    public final ListenableFuture<Uri> uriFuture;
    public final Object lock = new Object();
    // The value last written, guarded by lock.
    public StoreValue pendingValue;
    public final Cache cache = new Cache();
    public final Writer writer = new Writer();

    public UriStore(ListenableFuture<Uri> uriFuture) {
        this.uriFuture = uriFuture;
    }

    // Replaces the file's content with the value's text.
    public void write(Uri uri, Object value) throws IOException {
        try (OutputStream out = new FileOutputStream(uri.getPath())) {
            out.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
        }
        cache.value = value;
    }

    /** The value in memory. */
    public static final class Cache {
        public volatile Object value;

        public ListenableFuture read() {
            return Futures.immediateFuture(value);
        }
    }

    /** Runs write steps one at a time, each over the cached value. */
    public final class Writer {
        public final ExecutionSequencer sequencer = ExecutionSequencer.create();

        public ListenableFuture enqueue(AsyncStep step, Executor executor) {
            return sequencer.submitAsync(() -> step.apply(cache.value), executor);
        }
    }
}
