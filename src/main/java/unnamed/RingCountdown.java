package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A one-shot read of a Realtime Database node: completes source with its snapshot. */
public final class RingCountdown implements Runnable {
    public final RealtimeDatabase repo;
    public final DataReference ref;
    public final TaskCompletionSource source;

    public RingCountdown(RealtimeDatabase repo, DataReference ref, TaskCompletionSource source, RealtimeDatabase sameRepo) {
        this.repo = repo;
        this.ref = ref;
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetResult(new DbSnapshot(ref.path, repo.read(ref.path)));
    }
}
