/*
 * Static registry objects for the KmsAeadKey type: serializer and parser objects tied either to
 * the params and key value classes or to the type URL. It also converts a PrefixTypeProto to an
 * OwnerToken and rejects values it does not support.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KmsAeadKeyTemplates {
    public static final ParamsWriter AEAD_KEY_SERIALIZER;
    public static final ParamsReader AEAD_KEY_PARSER;
    public static final ClassHandlerPair AEAD_KEY_MANAGER;
    public static final HandlePair AEAD_KEY_FORMAT;

    static {
        final TypeUrlBytes typeUrl = BytesUtils.fromAscii("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        AEAD_KEY_SERIALIZER = new ParamsWriter(KmsAeadParams.class, new IndexedConverter(25));
        AEAD_KEY_PARSER = new ParamsReader(typeUrl, new IndexedParser(28));
        AEAD_KEY_MANAGER = new ClassHandlerPair(KmsAeadKeyValue.class, new IndexedParser(27));
        AEAD_KEY_FORMAT = new HandlePair(typeUrl, new IndexedConverter(29));
    }

    public static OwnerToken toOutputPrefixType(final PrefixTypeProto prefixType) throws GeneralSecurityException {
        // The switch map turns the enum constant into a case number: 1 gives PREFIXED, 2 gives
        // UNPREFIXED, and any other value throws with the proto number in the message; a null
        // prefixType fails at ordinal().
        final int n = PrefixTypeSwitchMap.$SwitchMap$unnamed$PrefixTypeProto[prefixType.ordinal()];
        if (n != 1) {
            if (n != 2) {
                throw new GeneralSecurityException(EnumUtils.concat(prefixType.getNumber(), "Unable to parse OutputPrefixType: "));
            }
            return OwnerToken.UNPREFIXED;
        }
        else {
            return OwnerToken.PREFIXED;
        }
    }
}
