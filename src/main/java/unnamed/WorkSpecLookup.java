package unnamed;

import androidx.work.impl.model.WorkSpec;

public interface WorkSpecLookup {
    StateStream getWorkInfo(final WorkConstraints constraints);

    boolean isEnabled(final WorkSpec workSpec);

    boolean needsScheduling(final WorkSpec workSpec);
}
