/*
 * Firebase ValueEncoder that writes a value straight to the encoder context, as a String when kind
 * is 0 and as a Boolean for any other kind.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

public final class TypedWriter implements ValueEncoder {
    public final int kind;

    public TypedWriter(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The value is cast without a check, so a value of the wrong type for the kind throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                ValueEncoderContext sink = (ValueEncoderContext) obj2;
                sink.add(str);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ValueEncoderContext sink2 = (ValueEncoderContext) obj2;
                sink2.add(bool);
                return;
        }
    }
}
