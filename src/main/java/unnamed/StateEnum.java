package unnamed;

/**
 * The hash function of a key's parameters (StatusMessage.state): StatusMessage and ProtoRecord2
 * have the shape of Tink's HmacParams and HmacKey, and this is its HashType with the same wire numbers.
 */
public enum StateEnum implements ValuedEnum {
    UNKNOWN_HASH(0),
    SHA1(1),
    SHA384(2),
    SHA256(3),
    SHA512(4),
    SHA224(5),
    UNRECOGNIZED(-1);

    private final int number;

    StateEnum(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        // A number read from the wire that no constant names has no number to write back.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }

    /** The constant with this wire number, or null when none has it. */
    public static StateEnum forNumber(int number) {
        for (StateEnum value : values()) {
            if (value != UNRECOGNIZED && value.number == number) {
                return value;
            }
        }
        return null;
    }
}
