package unnamed;

public final class StringFieldPresenter extends ForwardingBase {
    public StringFieldPresenter(Delegate delegate) {
        super(delegate);
    }

    public final String getValue() {
        return ((StringFieldMessage) this.instance).getValue();
    }

    /**
     * ensureMutable runs before every write to instance, while getValue reads without it.
     */
    public final void setValue(String str) {
        ensureMutable();
        ((StringFieldMessage) this.instance).setValue(str);
    }
}
