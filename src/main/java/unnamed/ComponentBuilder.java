package unnamed;

/** The parts of a ComponentFactory as they are set; StreamLoader fills the unset ones with defaults. */
public final class ComponentBuilder {
    public Object context;
    public Object primaryLoader;
    public Object contextLoader;
    public Object componentHolder;
    public Object listLoader;
    public Object taskDispatcher;
}
