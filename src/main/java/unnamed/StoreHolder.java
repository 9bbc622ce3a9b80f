package unnamed;

/** A provider of App Check tokens, as a component hands it out; ConfigStore is one. */
public interface StoreHolder {
}
