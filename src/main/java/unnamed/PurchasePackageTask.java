/*
 * Runs one purchase call, turns any thrown error into a failed Result2, and hands the result with
 * the account type and callback to an ActionTask2 posted through runOnUiThread. Partner accounts
 * use purchasePackage with the referral code and refresh flag; every other type posts only the
 * package id.
 */
package unnamed;

import com.dallerio.honeypair.PackagesActivity;

import org.json.JSONObject;

/**
 * Background {@link Runnable} that purchases a package through [BackendApi] and
 * posts the [Result2] back to the UI thread.
 */
public final class PurchasePackageTask implements Runnable {
    public final PackagesActivity activity;

    public final PremiumPackage packageItem;

    public final AccountType type;

    public final String referralCode;

    public final boolean forceRefresh;

    public final ResultCallback onResult;

    public PurchasePackageTask(PackagesActivity activity, AccountType type, PremiumPackage packageItem, String referralCode, boolean forceRefresh, ResultCallback onResult) {
        this.activity = activity;
        this.type = type;
        this.packageItem = packageItem;
        this.referralCode = referralCode;
        this.forceRefresh = forceRefresh;
        this.onResult = onResult;
    }

    @Override
    public void run() {
        Result2 result;
        Object obj;
        String packageName = packageItem.id;
        int state = PackagesActivity.DEFAULT_MODE;
        // A null backendApi ends up in the catch either way, through throwUninitialized or the
        // call on null, so it surfaces as a failed Result2.
        try {
            BackendApi backendApi = null;
            if (type == AccountType.PARTNER) {
                BackendApi backendApi2 = activity.backendApi;
                if (backendApi2 == null) Objects2.throwUninitialized("api");
                else backendApi = backendApi2;
                obj = backendApi.purchasePackage(PackagesActivity.getAuthToken(), packageName, referralCode, forceRefresh);
            } else {
                BackendApi backendApi3 = activity.backendApi;
                if (backendApi3 == null) Objects2.throwUninitialized("api");
                else backendApi = backendApi3;
                String path = "/api/packages/purchase";
                String method = "POST";
                String token = PackagesActivity.getAuthToken();
                JSONObject body = new JSONObject().put("packageId", packageName);
                ResponseMapper responseMapper = new ResponseMapper(backendApi, 8);
                // On this path referralCode and forceRefresh are not sent; the POST body carries
                // packageId alone.
                Object r = backendApi.send(path, method, token, body, responseMapper);
                obj = r;
            }
        } catch (Throwable th) {
            obj = new Failure(th);
        }
        // A failure without a localized message falls back to "Purchase failed."; a successful
        // value is used directly as the Result2.
        Throwable a = ResultUtils.exceptionOrNull(obj);
        if (a != null) {
            String msg = a.getLocalizedMessage();
            result = new Result2(false, null, msg == null ? "Purchase failed." : msg, null, null, 0L, 58);
        } else result = (Result2) obj;

        ActionTask2 task = new ActionTask2(activity, result, type, onResult, 5);
        activity.runOnUiThread(task);
    }
}
