package unnamed;

/**
 * The operations a lite message's dynamicMethod performs. dynamicMethod takes ordinal + 1, and
 * each message's switch map turns that ordinal into its case label.
 */
public enum MethodKinds {
    GET_MEMOIZED_IS_INITIALIZED,
    SET_MEMOIZED_IS_INITIALIZED,
    BUILD_MESSAGE_INFO,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER
}
