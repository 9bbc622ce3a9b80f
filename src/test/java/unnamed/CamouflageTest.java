package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launcher camouflage: the manifest's aliases start with only HoneyPair on; an unknown preset falls back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CamouflageTest {
    @Test
    public void onlyTheOriginalAliasIsOnAndUnknownPresetsFallBackToIt() {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        int enabled = 0;
        for (Object item : CamouflagePresets.PRESETS) {
            AppCamouflageInfo preset = (AppCamouflageInfo) item;
            ComponentName alias = new ComponentName(context, context.getPackageName() + "." + preset.aliasSuffix);
            int state = pm.getComponentEnabledSetting(alias);
            boolean on = state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && isEnabledInManifest(pm, alias);
            enabled += on ? 1 : 0;
        }
        assertEquals(12, CamouflagePresets.PRESETS.size());
        assertEquals(1, enabled);
        PrefsHelper.getPrefs(context).edit().putString("camouflage_preset", "gone").apply();
        assertEquals("default", CamouflagePresets.getCurrentPreset(context).id);
        PrefsHelper.getPrefs(context).edit().putString("camouflage_preset", "radio").apply();
        assertEquals("LauncherRadio", CamouflagePresets.getCurrentPreset(context).aliasSuffix);
    }

    private static boolean isEnabledInManifest(PackageManager pm, ComponentName alias) {
        try {
            return pm.getActivityInfo(alias, PackageManager.MATCH_DISABLED_COMPONENTS).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
