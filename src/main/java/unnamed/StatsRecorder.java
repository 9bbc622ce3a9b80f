package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps recorded events in order, each as its code and value. */
public final class StatsRecorder {
    public final List<Object[]> entries = new ArrayList<>();

    public static void record(StatsRecorder recorder, int code, Object value) {
        recorder.entries.add(new Object[] {code, value});
    }
}
