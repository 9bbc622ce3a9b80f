package unnamed;

/** Base of the parts of a vector drawable (VectorPath); the parts add their own members. */
public abstract class BasePath {
}
