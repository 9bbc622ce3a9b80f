package unnamed;

/** The syntax a message was declared in, as its message info's flags give it. */
public enum ProtoSyntax {
    PROTO2,
    PROTO3,
    EDITIONS
}
