/*
 * NamedFunction whose call ignores its scope and arguments and returns a fixed value chosen by
 * kind. Kind 0 and any unknown kind give UNDEFINED, kinds 1 and 2 give the function itself, and
 * kind 3 gives a NumberValue of 0.0.
 */
package unnamed;

import java.util.List;

public final class ConstantFunction extends NamedFunction {
    public final int kind;

    public ConstantFunction(String str, int i) {
        super(str);
        this.kind = i;
    }

    @Override // unnamed.NamedFunction
    public final ScriptObject call(ScriptScope scriptScope, List list) {
        double size;
        int i = this.kind;
        UndefinedValue undefinedValue = ScriptObject.UNDEFINED;
        switch (i) {
            case 0:
                return undefinedValue;
            case 1:
                return this;
            case 2:
                return this;
            case 3:
                size = 0.0d;
                return new NumberValue(size);
            default:
                return undefinedValue;
        }
    }
}
