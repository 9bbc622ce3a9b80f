/*
 * Holds a field set in a HashEntries store and writes single field values in the protobuf wire
 * format. makeImmutable freezes every nested message kept in the indexed entries and in the
 * overflow map, then wraps both maps read-only. Equality and hashing depend only on the field set.
 * writeField is static and encodes one value by its FieldType as fixed-width, varint or
 * length-delimited output.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class LiteMessage {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set once makeImmutable completes, after which later calls return at once.
     */
    public boolean immutable;
    public final HashEntries fields;

    static {
        new LiteMessage(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two messages are equal when their field sets are equal, which matches hashCode, since it
        // also uses only the fields.
        if (obj instanceof LiteMessage) {
            return this.fields.equals(((LiteMessage) obj).fields);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        HashEntries fieldSet = this.fields;
        int count = fieldSet.entryCount;
        // Fields live in two places, entryCount indexed entries and an overflow map, and both are
        // walked so no nested message is missed.
        for (int i = 0; i < count; i++) {
            Object value = fieldSet.getEntry(i).value;
            if (value instanceof GeneratedMessageLite) {
                GeneratedMessageLite messageLite = (GeneratedMessageLite) value;
                // The schema for the message's class freezes its contents before the message
                // itself is marked immutable.
                SchemaRegistry.INSTANCE.schemaFor(messageLite.getClass()).makeImmutable(messageLite);
                messageLite.markImmutable();
            }
        }
        Iterator it2 = fieldSet.overflowEntries().iterator();
        while (it2.hasNext()) {
            Object value = ((Map.Entry) it2.next()).getValue();
            if (value instanceof GeneratedMessageLite) {
                GeneratedMessageLite messageLite = (GeneratedMessageLite) value;
                SchemaRegistry.INSTANCE.schemaFor(messageLite.getClass()).makeImmutable(messageLite);
                messageLite.markImmutable();
            }
        }
        // If the field set is not yet frozen and holds any entry, this reports unsupported and
        // returns early, so both immutable flags stay false.
        if (!fieldSet.immutable) {
            if (fieldSet.entryCount > 0) {
                fieldSet.getEntry(0).key.getClass();
                ProtoLog.unsupported();
                return;
            }
            Iterator it3 = fieldSet.overflowEntries().iterator();
            if (it3.hasNext()) {
                ((Map.Entry) it3.next()).getKey().getClass();
                ProtoLog.unsupported();
                return;
            }
        }
        if (!fieldSet.immutable) {
            // An empty map becomes the shared empty map and any other map is wrapped read-only, so
            // a later write through these references throws UnsupportedOperationException.
            fieldSet.entryMap = fieldSet.entryMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldSet.entryMap);
            fieldSet.overflowMap = fieldSet.overflowMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldSet.overflowMap);
            fieldSet.immutable = true;
        }
        this.immutable = true;
    }

    @Override
    public final Object clone() {
        LiteMessage newInstance = new LiteMessage();
        HashEntries fieldSet = this.fields;
        // Only an empty field set yields a copy, which is a new LiteMessage with its own empty
        // HashEntries.
        if (fieldSet.entryCount <= 0) {
            Iterator it = fieldSet.overflowEntries().iterator();
            if (!it.hasNext()) {
                return newInstance;
            }
            Map.Entry entry2 = (Map.Entry) it.next();
            if (entry2.getKey() == null) {
                entry2.getValue();
                throw null;
            }
            ProtoLog.unsupported();
            return null;
        }
        fieldSet.getEntry(0).key.getClass();
        ProtoLog.unsupported();
        return null;
    }

    public LiteMessage(int i) {
        HashEntries fieldSet = new HashEntries();
        this.fields = fieldSet;
        makeImmutable();
        makeImmutable();
    }

    public LiteMessage() {
        HashEntries fieldSet = new HashEntries();
        this.fields = fieldSet;
    }

    public static void writeField(ProtoWriter writer, FieldType type, int fieldNumber, Object value) throws IOException {
        // Groups carry no length prefix. A start tag with wire type 3 comes before the nested
        // message, and an end tag with wire type 4 and the same field number closes it.
        if (type == FieldType.GROUP) {
            GeneratedMessageLite messageLite = (GeneratedMessageLite) value;
            writer.writeInt32(fieldNumber, 3);
            ((GeneratedMessageLite) messageLite).writeTo(writer);
            writer.writeInt32(fieldNumber, 4);
            return;
        }
        // Every other type writes one tag carrying the type's wire type, then the untagged payload
        // that the type's ordinal selects below.
        writer.writeInt32(fieldNumber, type.wireType);
        ValueType unusedType = ValueType.INT;
        switch (type.ordinal()) {
            case 0:
                // Doubles and floats are written as their raw IEEE bits at fixed little-endian
                // width, so NaN bit patterns are kept as they are.
                writer.writeRawLittleEndian64(Double.doubleToRawLongBits(((Double) value).doubleValue()));
                return;
            case 1:
                writer.writeFixed32NoTag(Float.floatToRawIntBits(((Float) value).floatValue()));
                return;
            case 2:
            case 3:
                // Both of these 64-bit varint cases share one encoding, and any negative long
                // takes the full ten bytes.
                writer.writeRawVarint64(((Long) value).longValue());
                return;
            case 4:
                writer.writeRawVarint32(((Integer) value).intValue());
                return;
            case 5:
                writer.writeRawLittleEndian64(((Long) value).longValue());
                return;
            case 6:
                writer.writeFixed32NoTag(((Integer) value).intValue());
                return;
            case 7:
                writer.writeRawByte(((Boolean) value).booleanValue() ? (byte) 1 : (byte) 0);
                return;
            case 8:
                // A string slot may hold bytes that are already encoded, and these are written as
                // they are. Anything else must be a String, or the cast fails.
                if (value instanceof ArrayAdapterBase) {
                    writer.writeBytesNoTag((ArrayAdapterBase) value);
                    return;
                } else {
                    writer.writeStringNoTag((String) value);
                    return;
                }
            case 9:
                ((GeneratedMessageLite) ((GeneratedMessageLite) value)).writeTo(writer);
                return;
            case 10:
                writer.writeMessageNoTag((GeneratedMessageLite) value);
                return;
            case 11:
                if (value instanceof ArrayAdapterBase) {
                    writer.writeBytesNoTag((ArrayAdapterBase) value);
                    return;
                }
                byte[] bArr = (byte[]) value;
                writer.writeByteArrayNoTag(bArr, bArr.length);
                return;
            case 12:
                writer.writeRawVarint32(((Integer) value).intValue());
                return;
            case 13:
                // An enum value may be an object that exposes getNumber or a plain Integer.
                if (value instanceof ValuedEnum) {
                    writer.writeRawVarint32(((ValuedEnum) value).getNumber());
                    return;
                } else {
                    writer.writeRawVarint32(((Integer) value).intValue());
                    return;
                }
            case 14:
                writer.writeFixed32NoTag(((Integer) value).intValue());
                return;
            case 15:
                writer.writeRawLittleEndian64(((Long) value).longValue());
                return;
            case 16:
                // zigzag encoding
                int intValue = ((Integer) value).intValue();
                // Zigzag maps signed numbers to unsigned ones so small negatives stay short. For
                // -1, -1>>31 is -1 and -1+-1 is -2, and -1^-2 gives 1. For 1, 0^2 gives 2.
                writer.writeRawVarint32((intValue >> 31) ^ (intValue + intValue));
                return;
            case 17:
                long longValue = ((Long) value).longValue();
                // The 64-bit form shifts by 63. For -2, the shift gives -1 and the sum gives -4,
                // and -1^-4 gives 3.
                writer.writeRawVarint64((longValue >> 63) ^ (longValue + longValue));
                return;
            // An ordinal with no case leaves only the tag, which was already written.
            default:
                return;
        }
    }
}
