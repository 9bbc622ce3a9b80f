package unnamed;

/** A boolean holder shared with a callback (kotlin's Ref.BooleanRef); callers name its field three ways. */
public final class LoadFlag {
    public boolean done;
    public boolean value;
    public boolean completed;
}
