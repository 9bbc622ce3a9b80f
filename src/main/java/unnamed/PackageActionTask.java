package unnamed;

import android.widget.Toast;

import com.dallerio.honeypair.PackagesActivity;

/**
 * A purchase's outcome on the UI thread: stores the buyer's premium, shows the server's message,
 * tells the caller and reloads the list (ActionTask2 kind 5, which cannot build yet).
 */
public final class PackageActionTask implements Runnable {
    public final PackagesActivity activity;
    public final Result2 result;
    public final AccountType type;
    public final ResultCallback callback;
    public final int kind;

    public PackageActionTask(PackagesActivity activity, Result2 result, AccountType type, ResultCallback callback, int kind) {
        this.activity = activity;
        this.result = result;
        this.type = type;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        BalanceState value = (BalanceState) result.value;
        if (value != null) {
            PrefsHelper.savePremium(activity, value.premium);
        }
        String message = value == null ? "" : value.message;
        if (StringUtils.isBlank(message)) {
            message = result.message;
        }
        if (StringUtils.isBlank(message)) {
            message = !result.success ? activity.localize("Purchase failed.", "\u0995\u09c7\u09a8\u09be \u09ac\u09cd\u09af\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7\u0964")
                    : type == AccountType.PARTNER ? activity.localize("Partner premium activated.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b9\u09df\u09c7\u099b\u09c7\u0964")
                    : activity.localize("Premium activated.", "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b9\u09df\u09c7\u099b\u09c7\u0964");
        }
        String shown = AppUtils.localizeServerMessage(activity, message);
        Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.invoke(result.success, shown);
        }
        activity.finishPurchase();
    }
}
