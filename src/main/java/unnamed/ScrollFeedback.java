package unnamed;

/**
 * Haptic feedback for a scrolling view. ScrollFeedbackApi35 gives the platform's; PruneBuilder
 * kind 11 stands in where the platform has none.
 */
public interface ScrollFeedback {
}
