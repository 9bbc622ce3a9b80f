package unnamed;

/** KmsAeadKeyTemplates.toOutputPrefixType's case by PrefixTypeProto ordinal: TINK 1, RAW 2, others 0. */
public final class PrefixTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$PrefixTypeProto = new int[PrefixTypeProto.values().length];

    static {
        $SwitchMap$unnamed$PrefixTypeProto[PrefixTypeProto.TINK.ordinal()] = 1;
        $SwitchMap$unnamed$PrefixTypeProto[PrefixTypeProto.RAW.ordinal()] = 2;
    }
}
