package unnamed;

/** Context of a transport request; ExternalPRequestContext is its one form. */
public abstract class RequestContextBase {
}
