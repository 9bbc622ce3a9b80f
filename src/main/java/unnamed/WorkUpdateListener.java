/*
 * Callback through which a WorkSpec is delivered together with its updated ConstraintsState.
 */
package unnamed;

import androidx.work.impl.constraints.ConstraintsState;

import androidx.work.impl.model.WorkSpec;

public interface WorkUpdateListener {
    void onWorkUpdated(WorkSpec workSpec, ConstraintsState update);
}
