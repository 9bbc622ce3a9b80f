/*
 * Immutable holder that pairs a Class with an EventHandler; the constructor takes the class first.
 */
package unnamed;

public final class ClassHandlerPair {
    public final EventHandler handler;
    public final Class type;

    public ClassHandlerPair(Class cls, EventHandler eventHandler) {
        this.handler = eventHandler;
        this.type = cls;
    }
}
