/*
 * Constructors of every subclass start with the inherited state set to 0.
 */
package unnamed;

public abstract class DefaultBase extends ArrayAdapterBase {
    public DefaultBase() {
        this.state = 0;
    }
}
