package unnamed;

/** An action run by a permission-centre button. */
public interface ActionCallback extends Callback {
}
