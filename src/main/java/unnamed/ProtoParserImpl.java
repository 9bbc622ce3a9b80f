package unnamed;

/** The parser instance each lite message creates once and shares. */
public final class ProtoParserImpl implements Parser {
}
