package unnamed;

import java.util.concurrent.TimeoutException;

/** Fails the waiting callbacks of one uid flush that took too long. */
public final class TimeoutTask implements Runnable {
    public final int generation;
    public final PartnerConnection connection;

    public TimeoutTask(int generation, PartnerConnection connection) {
        this.generation = generation;
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.failPending(generation, new TimeoutException());
    }
}
