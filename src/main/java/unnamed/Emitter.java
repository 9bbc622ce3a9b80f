package unnamed;

public interface Emitter {
  /**
   * Handles one value per call, passed with a Continuation2 argument.
   */
  Object emit(Object value, Continuation2 continuation);
}
