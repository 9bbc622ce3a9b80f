/*
 * Contract for objects that hand out a result and can be reset.
 */
package unnamed;

public interface Resettable {
    Object getResult();

    void reset();
}
