package unnamed;

/** A thread of a crash report; ThreadDetails holds its name, importance and frames. */
public abstract class ThreadInfo {
}
