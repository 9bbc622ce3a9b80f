/*
 * Immutable holder that pairs a Class with a Factory.
 */
package unnamed;

public final class ClassFactoryPair {
    public final Class type;
    public final Factory factory;

    public ClassFactoryPair(Class cls, Factory factory) {
        this.type = cls;
        this.factory = factory;
    }
}
