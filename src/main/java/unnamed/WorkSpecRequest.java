package unnamed;

import androidx.work.WorkRequest;

import androidx.work.impl.model.WorkSpec;

import java.util.LinkedHashSet;
import java.util.UUID;

/**
 * Concrete request passing id, spec and tags straight to WorkRequest.
 */
public final class WorkSpecRequest extends WorkRequest {
    public WorkSpecRequest(UUID uuid, WorkSpec workSpec, LinkedHashSet tags) {
        super(uuid, workSpec, tags);
    }
}
