package unnamed;

/** Base of the library's hash functions (guava's own base class is package-private). */
public abstract class HashFunctionBase {
}
