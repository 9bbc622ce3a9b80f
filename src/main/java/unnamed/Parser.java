package unnamed;

/** The parser a lite message hands out for MethodKinds.GET_PARSER. */
public interface Parser {
}
