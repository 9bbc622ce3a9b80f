/*
 * Passes its delegate to ForwardingBase and adds no behaviour of its own.
 */
package unnamed;

public final class ContextBoundFragment extends ForwardingBase
{

  public ContextBoundFragment(GeneratedMessageLite delegate)
  {
    super(delegate);
  }
}
