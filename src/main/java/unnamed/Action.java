/*
 * A command with a single execute method; toString is redeclared alongside it.
 */
package unnamed;

public interface Action {
    public void execute();

    public String toString();
}
