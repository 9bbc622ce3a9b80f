package unnamed;

/**
 * Hands the premium status to Home's support prompt on the main thread: premium users get no
 * prompt. RunnableTask case 25 holds the same step, but that file can't be built yet (its other
 * cases need classes of other screens).
 */
public final class PremiumStatusTask implements Runnable {
    public final HomeScreenController controller;
    public final Result2 result;

    public PremiumStatusTask(HomeScreenController controller, Result2 result) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void run() {
        if (!controller.isReady) {
            return;
        }
        controller.hasQueuedWork = false;
        controller.isFeatureEnabled = true;
        // A failure falls back to the premium state kept on the device.
        PremiumState premium = result.success && result.value != null ? (PremiumState) result.value
                : PrefsHelper.getPremiumState(controller.activity);
        controller.permissionDenied = premium.active;
        if (controller.permissionDenied) {
            controller.removeSecondOverlay();
        } else {
            controller.showPrompt();
        }
    }
}
