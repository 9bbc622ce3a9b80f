package unnamed;

import android.content.Intent;
import android.view.View;

import com.dallerio.honeypair.CoinsActivity;
import com.dallerio.honeypair.PackagesActivity;

/** Packages' buttons: 0 back, 1 refresh, 2 earn coins (opens Coins), 3 the "Me" tab, 4 the "Partner" tab. */
public final class ScreenClickListener implements View.OnClickListener {
    public final PackagesActivity activity;
    public final int action;

    public ScreenClickListener(PackagesActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.loadPackages();
                return;
            case 2:
                activity.startActivity(new Intent(activity, CoinsActivity.class));
                return;
            case 3:
                activity.selectScope(AccountType.ME);
                return;
            default:
                activity.selectScope(AccountType.PARTNER);
        }
    }
}
