package unnamed;

import kotlin.jvm.functions.Function0;

/** One permission row of the permission centre; rows without an action show no button. */
public final class PermissionItem2 {
    public final int iconRes;
    public final String title;
    public final String description;
    public final boolean ready;
    public final String actionLabel;
    public final Function0 action;

    /** defaults: the callers' mask of arguments left at their defaults; a left-out label is empty. */
    public PermissionItem2(int iconRes, String title, String description, boolean ready, String actionLabel,
            Function0 action, int defaults) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.ready = ready;
        this.actionLabel = actionLabel == null ? "" : actionLabel;
        this.action = action;
    }
}
