package unnamed;

/** A value of the script VM. */
public abstract class ScriptObject {
    public static final UndefinedValue UNDEFINED = new UndefinedValue();
}
