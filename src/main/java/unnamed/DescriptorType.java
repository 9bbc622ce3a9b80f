package unnamed;

/** A FIDO public-key credential type; "public-key" is the only one. */
public enum DescriptorType {
    PUBLIC_KEY("public-key");

    public final String value;

    DescriptorType(String value) {
        this.value = value;
    }

    public static DescriptorType fromString(String value) throws InvalidTypeException {
        for (DescriptorType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        throw new InvalidTypeException(String.format("PublicKeyCredentialType %s not supported", value));
    }
}
