package unnamed;

/** A key's output prefix type as its proto enum numbers it. */
public enum PrefixTypeProto {
    UNKNOWN_PREFIX(0), TINK(1), LEGACY(2), RAW(3), CRUNCHY(4);

    public final int number;

    PrefixTypeProto(int number) {
        this.number = number;
    }

    public int getNumber() {
        return this.number;
    }
}
