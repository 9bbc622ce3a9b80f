package unnamed;

import java.util.List;

/** A script function with a name; call runs it in a scope on its arguments. */
public abstract class NamedFunction extends ScriptObject {
    public final String name;

    public NamedFunction(String name) {
        this.name = name;
    }

    public abstract ScriptObject call(ScriptScope scope, List args);
}
