package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Supplies whether Google Play services is installed on the builder's context (kind 20). */
public final class PlayServicesCheck implements InstanceProvider {
    public final ComponentBuilder builder;
    public final int kind;

    public PlayServicesCheck(ComponentBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object get() {
        try {
            ((Context) builder.context).getPackageManager().getApplicationInfo("com.google.android.gms", 0);
            return Boolean.TRUE;
        } catch (PackageManager.NameNotFoundException e) {
            return Boolean.FALSE;
        }
    }
}
