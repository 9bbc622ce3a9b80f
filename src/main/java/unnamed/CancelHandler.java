package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What runs when a resumed waiter turns out cancelled. */
public interface CancelHandler extends Function1<Throwable, Unit> {
}
