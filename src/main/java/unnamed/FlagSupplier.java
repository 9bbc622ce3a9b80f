package unnamed;

import com.google.firebase.components.ComponentContainer;

/** Makes a component from the container's other components. */
public interface FlagSupplier {
    Object register(ComponentContainer container);
}
