package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.List;

/** Background setup of this phone: battery optimisation and the makers' auto-start screens. */
public final class SetupStatus {
    /** Auto-start screens of phone makers that stop apps from starting in the background. */
    public static final List entries = ArrayUtils2.asList(new IntentFactory[]{
            new ComponentIntentFactory("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            new ComponentIntentFactory("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentIntentFactory("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            new ComponentIntentFactory("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")});

    public static boolean isBatteryReady(Context context) {
        PowerManager power = context.getSystemService(PowerManager.class);
        return power != null && power.isIgnoringBatteryOptimizations(context.getPackageName())
                || PrefsHelper.getPrefs(context).getBoolean("battery_confirmed", false);
    }

    /** The battery screen was opened once and the exemption still isn't reported: ask the user to confirm. */
    public static boolean needsBatteryConfirm(Context context) {
        return PrefsHelper.getPrefs(context).getBoolean("battery_requested", false) && !isBatteryReady(context);
    }

    /** The first auto-start screen this phone has, or null. */
    public static IntentFactory autoStartScreen(Context context) {
        for (Object entry : entries) {
            IntentFactory factory = (IntentFactory) entry;
            if (factory.createIntent(context).resolveActivity(context.getPackageManager()) != null) {
                return factory;
            }
        }
        return null;
    }

    public static boolean needsAutoStart(Context context) {
        return autoStartScreen(context) != null;
    }

    public static boolean isAutoStartConfirmed(Context context) {
        return PrefsHelper.getPrefs(context).getBoolean("auto_start_confirmed", false);
    }
}
