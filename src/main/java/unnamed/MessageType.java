/*
 * Lists message kinds, each with a fixed integer that getNumber returns.
 */
package unnamed;

public enum MessageType implements ValuedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int number;

    private MessageType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
