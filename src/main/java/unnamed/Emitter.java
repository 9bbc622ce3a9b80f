package unnamed;

import kotlin.coroutines.Continuation;

public interface Emitter {
  /**
   * Handles one value per call, passed with a Continuation argument.
   */
  Object emit(Object value, Continuation continuation);
}
