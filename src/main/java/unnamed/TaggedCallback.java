package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Values computed on first use for HomeDialogs; kind 8 is the installed version code (0 when unknown). */
public final class TaggedCallback implements Function0 {
    public final HomeDialogs dialogs;
    public final int kind;

    public TaggedCallback(HomeDialogs dialogs, int kind) {
        this.dialogs = dialogs;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            PackageInfo info = dialogs.activity.getPackageManager().getPackageInfo(dialogs.activity.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
