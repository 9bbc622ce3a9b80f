package unnamed;

import android.content.pm.ShortcutManager;
import android.content.pm.ShortcutInfo;
import android.app.NotificationChannel;
import android.os.VibrationEffect;

/** API 26 calls for the partner ring's notification channel and vibration. */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static NotificationChannel newChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void configureChannel(NotificationChannel channel, String description) {
        channel.setDescription(description);
    }

    /**
     * No channel sound and no channel vibration: the service plays its tones and vibrates by
     * itself. Shown in full on the lock screen, and through Do Not Disturb where allowed.
     */
    public static void applyChannelExtras(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
        channel.setBypassDnd(true);
    }

    /** The pattern repeated from its start until cancelled. */
    public static VibrationEffect vibrationEffect(long[] pattern) {
        return VibrationEffect.createWaveform(pattern, 0);
    }

    /** Asks the launcher to pin the shortcut; false when it refuses. */
    public static boolean requestPinShortcut(ShortcutManager manager, ShortcutInfo shortcut) {
        return manager.requestPinShortcut(shortcut, null);
    }
}
