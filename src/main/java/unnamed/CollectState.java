package unnamed;

/**
 * What a suspended flow collection keeps as its owner (CollectingContinuation.owner). Its callers
 * use no members.
 */
public interface CollectState {
}
