package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Builder of a lite message: writes go to its own mutable instance. */
public abstract class ForwardingBase {
    public final GeneratedMessageLite defaultInstance;
    public GeneratedMessageLite instance;

    public ForwardingBase(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance.newMutableInstance();
    }

    /** Runs before every write: a frozen instance is first copied field by field into a new one. */
    public final void copyOnWrite() {
        if (instance.isMutable) {
            return;
        }
        GeneratedMessageLite copy = defaultInstance.newMutableInstance();
        try {
            for (Class<?> c = instance.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !f.getName().equals("isMutable")) {
                        f.setAccessible(true);
                        f.set(copy, f.get(instance));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        instance = copy;
    }
}
