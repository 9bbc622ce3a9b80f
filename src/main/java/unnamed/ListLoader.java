package unnamed;

import java.util.List;

/** Supplies a fixed list of parts (the decoders, in order). */
public final class ListLoader implements InstanceProvider {
    public final List list;

    public ListLoader(List list) {
        this.list = list;
    }

    @Override
    public Object get() {
        return list;
    }
}
