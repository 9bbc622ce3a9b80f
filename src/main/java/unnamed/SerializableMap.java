/*
 * Abstract base for maps that also support Java serialization, adding no members.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public abstract class SerializableMap implements Serializable, Map {
}
