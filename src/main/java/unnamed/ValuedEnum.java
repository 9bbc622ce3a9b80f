package unnamed;

/** An enum constant with a fixed wire number, independent of its ordinal. */
public interface ValuedEnum {
    int getNumber();
}
