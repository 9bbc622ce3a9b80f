package unnamed;

/** Base of constant-holder classes. */
public abstract class ConstantsBase {
}
