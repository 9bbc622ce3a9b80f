package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Taps on Home's start-up overlays: 5 a language row (keeps the language and closes the chooser,
 * then redraws Home in a new language, or else asks for the notification permission at once so
 * the remote settings' dialogs wait for it), 6 the support prompt's button (opens one of its
 * sponsor pages in the browser).
 */
public final class ControllerClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeScreenController controller;
    public final Object value;

    public ControllerClickListener(int kind, HomeScreenController controller, Object value) {
        this.kind = kind;
        this.controller = controller;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            String language = (String) value;
            boolean changed = !language.equals(AppUtils.normalizeLanguage(PrefsHelper.getLanguage(controller.activity)));
            AppPreferences.storeLanguage(controller.activity, language);
            controller.removeFirstOverlay();
            if (changed) {
                // The new Home asks for the permission itself.
                controller.activity.recreate();
            } else {
                controller.requestNotificationPermission();
            }
            return;
        }
        AdResponse ad = (AdResponse) value;
        controller.removeSecondOverlay();
        PrefsHelper.markPromptSeen(controller.activity);
        String url = ad.getOptions().get((int) (Math.random() * ad.getOptions().size()));
        try {
            controller.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            Toast.makeText(controller.activity, AppUtils.supportStringsFor(PrefsHelper.getLanguage(controller.activity))
                    .openFailed, Toast.LENGTH_SHORT).show();
        }
    }
}
