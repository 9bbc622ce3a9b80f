/*
 * Holds one log tag, built once by Logger2.makeTag from WorkerFactory.
 */
package unnamed;

public abstract class WorkerFactoryTags {
   public static final String TAG = Logger2.makeTag("WorkerFactory");
}
