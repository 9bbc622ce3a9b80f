package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.google.firebase.auth.GetTokenResult;

import java.util.List;

/**
 * Before a rule on the partner's apps (kind 7): with the ID token, asks the server which permissions
 * the partner's phone reported; opens the rule sheet when blocks can work there, else the sheet
 * listing what the partner must turn on.
 */
public final class PermissionCheckCallback implements Function1 {
    public final PartnerAppsFragment fragment;
    public final List apps;
    public final Context context;

    public PermissionCheckCallback(PartnerAppsFragment fragment, List apps, Context context, int kind) {
        this.fragment = fragment;
        this.apps = apps;
        this.context = context;
    }

    @Override
    public Object invoke(Object tokenResult) {
        String token = ((GetTokenResult) tokenResult).getToken();
        // ActionTask2 7 runs the check; MultiTaskRunnable 17 shows its result.
        AllowedSet.execute(new ActionTask2(context, token, fragment, apps, 7));
        return kotlin.Unit.INSTANCE;
    }
}
