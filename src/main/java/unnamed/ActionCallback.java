package unnamed;

import kotlin.jvm.functions.Function0;

/** An action run by a permission-centre button. */
public interface ActionCallback extends Function0 {
}
