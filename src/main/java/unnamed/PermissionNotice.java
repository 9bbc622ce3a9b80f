package unnamed;

/** One missing requirement shown in the partner-permission sheet. */
public final class PermissionNotice {
    public final int iconRes;
    public final String title;
    public final String message;

    public PermissionNotice(int iconRes, String title, String message) {
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
    }
}
