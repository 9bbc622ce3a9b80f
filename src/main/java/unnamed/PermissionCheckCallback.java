package unnamed;

import android.content.Context;

import com.google.firebase.auth.GetTokenResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Before a rule on the partner's apps (kind 7): with the ID token, asks the server which permissions
 * the partner's phone reported; opens the rule sheet when blocks can work there, else the sheet
 * listing what the partner must turn on.
 */
public final class PermissionCheckCallback implements Function {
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
        AllowedSet.execute(() -> {
            Result2 result = new BackendApi(context).checkConnection(token);
            fragment.handler.post(() -> show(result));
        });
        return kotlin.Unit.INSTANCE;
    }

    private void show(Result2 result) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.setBusy("", false);
        ConnectionCheckUser partner = result.success ? ((ConnectionCheckResult) result.value).partnerUser : null;
        List notices = new ArrayList();
        if (!result.success) {
            notices.add(new PermissionNotice(com.dallerio.honeypair.R.drawable.ic_alert_triangle, "Connection check failed", result.message));
        } else if (partner == null) {
            notices.add(new PermissionNotice(com.dallerio.honeypair.R.drawable.ic_users_pair, "Partner connection",
                    "Connect a partner before setting app rules."));
        } else {
            if (!partner.usageAccess) {
                notices.add(new PermissionNotice(com.dallerio.honeypair.R.drawable.ic_apps, "Usage Access",
                        "Your partner must allow Usage Access so HoneyPair sees which app is open."));
            }
            if (!partner.overlay) {
                notices.add(new PermissionNotice(com.dallerio.honeypair.R.drawable.ic_block, "Display over other apps",
                        "Your partner must allow HoneyPair to draw over other apps to cover a blocked app."));
            }
        }
        if (notices.isEmpty()) {
            fragment.showRuleSheet(apps);
        } else {
            fragment.showPermissionSheet(notices, apps);
        }
    }
}
