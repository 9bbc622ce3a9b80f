package unnamed;

/** Support state named by a string, as SupportStatus parses and writes it. */
public enum SupportType {
    SUPPORTED("supported"),
    NOT_SUPPORTED("not-supported");

    public final String value;

    SupportType(String value) {
        this.value = value;
    }

    public static SupportType fromString(String value) throws UnknownTypeException {
        for (SupportType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        throw new UnknownTypeException(value);
    }
}
