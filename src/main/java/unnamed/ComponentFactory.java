package unnamed;

import android.content.Context;

/** A component's context and the providers of its parts, as ComponentBuilder collected them. */
public final class ComponentFactory {
    // The parts' default settings; the default primary loader supplies them.
    public static final Object DEFAULTS = new Object();
    public static final InstanceProvider DEFAULT_LOADER = () -> DEFAULTS;
    public final Context context;
    public final InstanceProvider primaryLoader;
    public final InstanceProvider contextLoader;
    public final ComponentHolder3 componentHolder;
    public final InstanceProvider listLoader;
    public final PlayServicesCheck playServices;

    public ComponentFactory(Context context, InstanceProvider primaryLoader, InstanceProvider contextLoader, ComponentHolder3 componentHolder,
                            InstanceProvider listLoader, PlayServicesCheck playServices) {
        this.context = context;
        this.primaryLoader = primaryLoader;
        this.contextLoader = contextLoader;
        this.componentHolder = componentHolder;
        this.listLoader = listLoader;
        this.playServices = playServices;
    }
}
