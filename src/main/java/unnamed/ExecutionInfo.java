package unnamed;

/** What a crash report says of the app's execution at the event; ExecutionInfoData holds it. */
public abstract class ExecutionInfo {
}
