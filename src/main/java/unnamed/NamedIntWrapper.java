/*
 * Passes a string and an int to NamedIntBase, adding no behaviour.
 */
package unnamed;

public final class NamedIntWrapper extends NamedIntBase {
    public NamedIntWrapper(String str, int i) {
        super(str, i);
    }
}
