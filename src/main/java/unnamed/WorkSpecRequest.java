package unnamed;

import androidx.work.impl.model.WorkSpec;

import java.util.LinkedHashSet;
import java.util.UUID;

/**
 * Concrete request passing id, spec and tags straight to BaseWorkRequest.
 */
public final class WorkSpecRequest extends BaseWorkRequest {
    public WorkSpecRequest(UUID uuid, WorkSpec workSpec, LinkedHashSet tags) {
        super(uuid, workSpec, tags);
    }
}
