/*
 * Wraps one WorkManager WorkGenerationalId in a final field so that it travels as a single
 * reference.
 */
package unnamed;

import androidx.work.impl.model.WorkGenerationalId;

public final class WorkIdHolder {
    public final WorkGenerationalId generationalId;

    public WorkIdHolder(WorkGenerationalId workGenerationalId) {
        this.generationalId = workGenerationalId;
    }
}
