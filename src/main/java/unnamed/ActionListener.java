/*
 * Callback contract reporting state changes with an argument, or cancellation.
 */
package unnamed;

public interface ActionListener {
    void onStateChanged(int newState, Object arg);

    void onCancel();
}
