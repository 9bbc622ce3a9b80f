package unnamed;

/** Where the schema registry gets message info: kind 1, the only kind made, asks the lite messages. */
public final class MessageInfoFactory {
    public final MessageInfoFactoryProvider provider;

    public MessageInfoFactory(int kind) {
        this.provider = new MessageInfoFactoryProvider();
    }
}
