package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Told whether a purchase went through, with the message shown (ActionTask2 5 calls it). */
public interface ResultCallback extends Function2<Boolean, String, Unit> {
}
