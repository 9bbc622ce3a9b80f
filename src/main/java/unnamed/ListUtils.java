package unnamed;

import java.util.Collections;
import java.util.List;

/** kotlin.collections list builders under the names the callers use. */
public final class ListUtils {
    public static NotificationList createListBuilder() {
        return new NotificationList();
    }

    /** The built list, read-only. */
    public static List build(NotificationList builder) {
        return Collections.unmodifiableList(builder);
    }

    public static List listOf(Object item) {
        return Collections.singletonList(item);
    }
}
