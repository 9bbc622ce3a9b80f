package unnamed;

import java.util.Arrays;

/** A path in the database tree: the keys from start to end of a shared array. */
public final class DataNodeHolder {
    public static final DataNodeHolder EMPTY = new DataNodeHolder(new StringCodec[0], 0, 0);
    public final StringCodec[] keys;
    public final int start;
    public final int end;

    public DataNodeHolder(StringCodec[] keys, int start, int end) {
        this.keys = keys;
        this.start = start;
        this.end = end;
    }

    // The path of a slash-separated string of keys.
    public DataNodeHolder(String path) {
        this(keysOf(path));
    }

    private DataNodeHolder(StringCodec[] keys) {
        this(keys, 0, keys.length);
    }

    private static StringCodec[] keysOf(String path) {
        String[] parts = RealtimeDatabase.parts(path);
        StringCodec[] keys = new StringCodec[parts.length];
        for (int i = 0; i < parts.length; i++) {
            keys[i] = StringCodec.encode(parts[i]);
        }
        return keys;
    }

    public boolean isEmpty() {
        return this.start >= this.end;
    }

    // The path without its first key; the empty path stays empty.
    public DataNodeHolder popFront() {
        return isEmpty() ? this : new DataNodeHolder(this.keys, this.start + 1, this.end);
    }

    // The path of the child named key.
    public DataNodeHolder rebind(StringCodec key) {
        StringCodec[] child = Arrays.copyOfRange(this.keys, this.start, this.end + 1);
        child[child.length - 1] = key;
        return new DataNodeHolder(child, 0, child.length);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataNodeHolder && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "/";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = this.start; i < this.end; i++) {
            builder.append('/').append(this.keys[i]);
        }
        return builder.toString();
    }
}
