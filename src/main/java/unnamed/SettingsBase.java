package unnamed;

import android.view.WindowInsets;

/** Builds platform window insets, starting empty or from existing compat insets. */
public abstract class SettingsBase {
    public final WindowInsets.Builder builder;

    public SettingsBase() {
        this.builder = new WindowInsets.Builder();
    }

    public SettingsBase(EventHost host) {
        this.builder = new WindowInsets.Builder(host.insetsState.platformInsets);
    }
}
