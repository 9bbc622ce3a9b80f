package unnamed;

/** The writer a BaseLogger hands out; its callers use no member of it. */
public final class LogWriter {
}
