/*
 * Single-method callback that is handed a TaskResult.
 */
package unnamed;

public interface ResultListener {
   void onResult(TaskResult result);
}
