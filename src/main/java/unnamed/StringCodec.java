package unnamed;

/** The key of one child in the database tree, one segment of a DataNodeHolder path. */
public final class StringCodec {
    public final String key;

    public StringCodec(String key) {
        this.key = key;
    }

    public static StringCodec encode(String key) {
        return new StringCodec(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringCodec && this.key.equals(((StringCodec) o).key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return this.key;
    }
}
