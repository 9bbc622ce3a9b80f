package unnamed

/**
 * One language's texts of the sponsor page and its countdown (AppUtils.supportStringsFor).
 * Positional, like DialogText: callers read the slots they need.
 */
class AdStrings(vararg val texts: String)
