package unnamed;

/** Base of the library's wrapper types; subclasses add their own state. */
public abstract class WrapperBase {
}
