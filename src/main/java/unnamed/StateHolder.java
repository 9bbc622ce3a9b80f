package unnamed;

/** State that ComponentHolder2 keeps and its factory reads. */
public interface StateHolder {
}
