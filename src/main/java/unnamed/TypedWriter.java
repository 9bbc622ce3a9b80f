package unnamed;

import java.io.IOException;

public final class TypedWriter implements ValueWriter {
    public final int kind;

    public TypedWriter(int i) {
        this.kind = i;
    }

    @Override // unnamed.ValueWriter
    public final void write(Object obj, Object obj2) throws IOException {
        // Kind 0 writes a String and every other kind writes a Boolean. A value of the wrong type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                ValueSink sink = (ValueSink) obj2;
                sink.putString(str);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ValueSink sink2 = (ValueSink) obj2;
                sink2.putBoolean(bool);
                return;
        }
    }
}
