package unnamed

// A countdown's texts: the running one with %d for the seconds, the one at zero and the closing one.
data class CountdownTexts(val countdownTemplate: String = "", val zeroText: String = "", val doneText: String = "")
