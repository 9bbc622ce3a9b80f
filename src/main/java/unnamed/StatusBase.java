package unnamed;

/** Base of status values. */
public abstract class StatusBase {
}
