package unnamed

/**
 * One language's texts of the update, maintenance and download dialogs
 * (AppUtils.updateStringsFor). Positional, like DialogText: callers read the slots they need.
 */
class UpdateStrings(vararg val texts: String)
