/*
 * Abstract base that declares Collection and implements none of its methods.
 */
package unnamed;

import java.util.Collection;

public abstract class BaseCollection implements Collection {
}
