package unnamed;

import java.util.Set;

/**
 * Observes the named tables; onInvalidated receives the names of the tables that changed.
 */
public abstract class InvalidationObserver {
    public final String[] tableNames;

    public InvalidationObserver(String[] tableNames) {
        this.tableNames = tableNames;
    }

    public abstract void onInvalidated(Set tables);
}
