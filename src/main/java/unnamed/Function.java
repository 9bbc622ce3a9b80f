package unnamed;

import kotlin.jvm.functions.Function1;

/** kotlin's Function1 under the name the callers use. */
public interface Function extends Function1<Object, Object> {
}
