package unnamed;

import java.util.List;

/** A list field of a lite message (GrowableList); it adds no members to List. */
public interface ByteStringView extends List {
}
