package unnamed;

/** A lite message's field layout: its default instance, info string and field objects. */
public final class RawMessageInfo2 {
    public final GeneratedMessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    // Bit 0: proto2, bit 2: editions, else proto3; bit 1 marks the message-set wire format.
    public final int flags;

    public RawMessageInfo2(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        this.flags = readFlags(info);
    }

    /** The first value of info: one char, or 13 bits from each char of 0xD800 and above, then the last char. */
    private static int readFlags(String info) {
        int flags = 0;
        for (int i = 0; i < info.length(); i++) {
            char c = info.charAt(i);
            if (c < 0xD800) {
                return flags | c << (13 * i);
            }
            flags |= (c & 0x1FFF) << (13 * i);
        }
        return flags;
    }

    public ProtoSyntax syntax() {
        return (flags & 1) != 0 ? ProtoSyntax.PROTO2 : (flags & 4) != 0 ? ProtoSyntax.EDITIONS : ProtoSyntax.PROTO3;
    }
}
