/*
 * Interface offering a Flow keyed by WorkManager Constraints and two boolean checks on a WorkSpec.
 */
package unnamed;

import androidx.work.Constraints;
import kotlinx.coroutines.flow.Flow;

import androidx.work.impl.model.WorkSpec;

public interface WorkSpecLookup {
    Flow getWorkInfo(final Constraints constraints);

    boolean isEnabled(final WorkSpec workSpec);

    boolean needsScheduling(final WorkSpec workSpec);
}
