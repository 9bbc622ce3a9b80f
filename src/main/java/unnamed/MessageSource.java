package unnamed;

/** One placeholder of a log format string: its spec and the index of the argument it formats. */
public abstract class MessageSource {
    public final FormatSpec spec;
    public final int index;

    public MessageSource(FormatSpec spec, int index) {
        this.spec = spec;
        this.index = index;
    }

    public abstract void format(Formatter formatter, Object arg);
}
