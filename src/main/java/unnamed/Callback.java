package unnamed;

import kotlin.jvm.functions.Function0;

/** kotlin's Function0 under the name the callers use. */
public interface Callback extends Function0<Object> {
}
