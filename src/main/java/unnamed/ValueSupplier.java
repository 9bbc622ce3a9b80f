/*
 * Single-method contract that yields one untyped value on demand through getValue.
 */
package unnamed;

public interface ValueSupplier {
    Object getValue();
}
