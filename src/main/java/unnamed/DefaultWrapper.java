/*
 * Wraps a generated message by passing it straight to ForwardingBase; it adds no behaviour of its
 * own.
 */
package unnamed;

public final class DefaultWrapper extends ForwardingBase {

   public DefaultWrapper(GeneratedMessageLite message) {
      super(message);
   }
}
