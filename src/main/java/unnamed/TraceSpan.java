package unnamed;

/** A named span of work that traces run under. */
public final class TraceSpan {
    public final String name;

    public TraceSpan(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
