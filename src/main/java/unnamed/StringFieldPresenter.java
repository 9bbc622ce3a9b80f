package unnamed;

public final class StringFieldPresenter extends ForwardingBase {
    public StringFieldPresenter(GeneratedMessageLite delegate) {
        super(delegate);
    }

    public final String getValue() {
        return ((StringFieldMessage) this.instance).getValue();
    }

    /**
     * copyOnWrite runs before every write to instance, while getValue reads without it.
     */
    public final void setValue(String str) {
        copyOnWrite();
        ((StringFieldMessage) this.instance).setValue(str);
    }
}
