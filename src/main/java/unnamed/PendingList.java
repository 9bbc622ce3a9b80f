package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Values of several sources: sources that arrive before the list exists wait in waiting. Both
 * fields are guarded by this object's monitor (RunnableTask tag 8).
 */
public final class PendingList {
    public final Set<DataSource> waiting = new HashSet<>();
    public List<Object> values;
}
