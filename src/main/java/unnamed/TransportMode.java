package unnamed;

/** A credential's COSE signature algorithm, by its code in the COSE algorithms registry. */
public final class TransportMode {
    public final Kind kind;

    public TransportMode(Kind kind) {
        this.kind = kind;
    }

    public static TransportMode fromCode(int code) throws InvalidTransportException {
        for (Kind kind : Kind.values()) {
            if (kind.value == code) {
                return new TransportMode(kind);
            }
        }
        throw new InvalidTransportException(code);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TransportMode && ((TransportMode) obj).kind == this.kind;
    }

    @Override
    public int hashCode() {
        return this.kind.hashCode();
    }

    /** The supported algorithms and their COSE codes. */
    public enum Kind {
        ES256(-7), EDDSA(-8), ES384(-35), ES512(-36), PS256(-37), PS384(-38), PS512(-39),
        RS256(-257), RS384(-258), RS512(-259), RS1(-65535);

        public final int value;

        Kind(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
