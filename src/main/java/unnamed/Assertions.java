package unnamed;

import java.util.NoSuchElementException;

/**
 * Failures raised by iterators.
 */
public abstract class Assertions {
    // An iterator was asked for an element past its end.
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
