/*
 * Immutable bundle of a header, an item list, a state and a key string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultHolder {
    public static final int FLAG_NONE = 0;
    public final String key;
    public final List items;
    public final ResultHeader header;
    public final ResultState state;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public ResultHolder(ResultHeader header, List items, ResultState state, String key) {
        this.header = header;
        // The list is stored as given, with no copy, so later changes made through the caller's
        // reference show up here.
        this.items = items;
        this.state = state;
        this.key = key;
    }
}
