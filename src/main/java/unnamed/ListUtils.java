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

    /** A read-only list of one element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    // Android's socket close can fail with "getsockname failed" when the socket is already gone.
    public static boolean isIgnorableAssertion(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() == null && message != null && message.contains("getsockname failed");
    }
}
