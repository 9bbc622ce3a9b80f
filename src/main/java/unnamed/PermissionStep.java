/*
 * Five outcomes in declared order, from already allowed, through the request and settings screens,
 * to failure.
 */
package unnamed;

public enum PermissionStep {
    ALREADY_ALLOWED,
    REQUEST_OPENED,
    SETTINGS_LIST_OPENED,
    APP_SETTINGS_OPENED,
    FAILED;
}
