package unnamed;

/** The script VM's undefined value; ScriptObject.UNDEFINED is the only one. */
public final class UndefinedValue extends ScriptObject {
}
