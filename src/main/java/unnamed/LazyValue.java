package unnamed;

import kotlin.jvm.functions.Function0;

/** kotlin's lazy: the value is computed on first use and kept. */
public final class LazyValue {
    public Function0 initializer;
    public Object value;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
