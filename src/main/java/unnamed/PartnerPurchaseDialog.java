package unnamed;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerio.honeypair.PackagesActivity;
import com.dallerio.honeypair.R;

/**
 * Buying a package for someone else: the connected partner, or any account by its HoneyPair ID
 * (HP and 10 of 0-9/A-Z). The tabs and message come from PackagesActivity.bindTabState.
 */
public final class PartnerPurchaseDialog {
    public static void show(PackagesActivity activity, PremiumPackage pkg) {
        Dialog dialog = new Dialog(activity);
        // 1 is Window.FEATURE_NO_TITLE.
        dialog.requestWindowFeature(1);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(activity.getDrawable(R.drawable.bg_partner_purchase_dialog));
        root.setPadding(activity.dp(22), activity.dp(22), activity.dp(22), activity.dp(18));

        TextView title = new TextView(activity);
        title.setText(activity.localize("Buy for someone", "\u0985\u09a8\u09cd\u09af\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0995\u09bf\u09a8\u09c1\u09a8"));
        title.setTypeface(FontLoader.getFont(activity, R.font.sniglet));
        title.setTextColor(-13884892);
        title.setTextSize(20f);
        root.addView(title);

        LinearLayout tabs = new LinearLayout(activity);
        TextView tabPartner = PackagesActivity.createChip(activity, activity.localize("My partner", "\u0986\u09ae\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0"));
        TextView tabOther = PackagesActivity.createChip(activity, activity.localize("Buy others", "\u0985\u09a8\u09cd\u09af \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f"));
        tabs.addView(tabPartner);
        tabs.addView(tabOther);
        root.addView(tabs);

        TextView hintText = new TextView(activity);
        hintText.setTextColor(-8754322);
        hintText.setPadding(0, activity.dp(10), 0, activity.dp(6));
        root.addView(hintText);

        LinearLayout hint = new LinearLayout(activity);
        TextView idLabel = new TextView(activity);
        idLabel.setText(activity.localize("HoneyPair account ID", "\u09b9\u09be\u09a8\u09bf-\u09aa\u09c7\u09df\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u0986\u0987\u09a1\u09bf"));
        hint.addView(idLabel);
        root.addView(hint);

        FrameLayout content = new FrameLayout(activity);
        EditText idInput = new EditText(activity);
        idInput.setId(R.id.partnerPurchaseAccountId);
        idInput.setHint("HP0000000000");
        idInput.setSingleLine(true);
        content.addView(idInput);
        root.addView(content);

        TextView infoBtn = new TextView(activity);
        root.addView(infoBtn);

        String partnerName = PrefsHelper.getPartnerName(activity);
        boolean hasPartner = PrefsHelper.hasPartner(activity);
        Ref.ObjectRef scope = new Ref.ObjectRef();
        scope.element = hasPartner ? PartnerAccountType.CONNECTED_PARTNER : PartnerAccountType.OTHER_ACCOUNT;
        Runnable bind = () -> PackagesActivity.bindTabState(pkg, scope, content, hint, tabPartner, tabOther, hintText, infoBtn, activity, partnerName, hasPartner);
        tabPartner.setOnClickListener(v -> { scope.element = PartnerAccountType.CONNECTED_PARTNER; bind.run(); });
        tabOther.setOnClickListener(v -> { scope.element = PartnerAccountType.OTHER_ACCOUNT; bind.run(); });
        bind.run();

        Button buy = new Button(activity);
        buy.setId(R.id.partnerPurchaseBuy);
        buy.setText(activity.localize("Activate for partner", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09a8\u09bf\u09a8"));
        buy.setAllCaps(false);
        buy.setTextColor(-1);
        buy.setBackground(activity.getDrawable(R.drawable.bg_button_primary));
        LinearLayout.LayoutParams buyParams = new LinearLayout.LayoutParams(-1, activity.dp(50));
        buyParams.topMargin = activity.dp(14);
        buy.setLayoutParams(buyParams);
        ResultCallback done = (success, message) -> {
            if (success) {
                dialog.dismiss();
            }
            return kotlin.Unit.INSTANCE;
        };
        buy.setOnClickListener(v -> {
            if (scope.element == PartnerAccountType.CONNECTED_PARTNER) {
                // Without a connected partner the message already says to connect first.
                if (hasPartner) {
                    activity.purchase(pkg, AccountType.PARTNER, "", true, done);
                }
            } else {
                activity.purchase(pkg, AccountType.PARTNER, PackagesActivity.normalizeAccountId(idInput.getText().toString()), false, done);
            }
        });
        root.addView(buy);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.show();
        if (window != null) {
            window.setLayout(Math.max(activity.getResources().getDisplayMetrics().widthPixels - activity.dp(36), activity.dp(280)), -2);
        }
    }
}
