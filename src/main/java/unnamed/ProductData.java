package unnamed;

/** Product data an EventRecord may carry. */
public interface ProductData {
}
