package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app-usage repository: my usage from UsageStatsManager (uploaded so the partner sees it), the
 * partner's usage and the app-block rules from the server. Blocking calls run on its worker thread.
 */
public final class AllowedSet {
    // The shared set of allowed names that ResponseMapper2 4 tests membership of.
    public static final Set<String> values = new LinkedHashSet<>();
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();
    static final long DAY = 86_400_000L;
    public final Context context;
    public final BackendApi api;

    public AllowedSet(Context context) {
        this.context = context.getApplicationContext();
        this.api = new BackendApi(context);
    }

    /** Gets the signed-in user's ID token, then hands callback a Result2 with it (or the failure). */
    public static void enqueue(Function callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            callback.invoke(new Result2(false, null, "Sign in again.", "", null, 0L, 0));
            return;
        }
        user.getIdToken(false).addOnCompleteListener(task -> callback.invoke(task.isSuccessful()
                ? new Result2(true, task.getResult().getToken(), "", "", null, 0L, 0)
                : new Result2(false, null, "Could not get a sign-in token.", "", null, 0L, 0)));
    }

    public static void fetch(Runnable task) {
        worker.execute(task);
    }

    public static void execute(Runnable task) {
        worker.execute(task);
    }

    /** The partner asked for this phone's usage: upload today's, and the permission state blocks need. */
    public static void uploadRequested(Context context) {
        fetch(new OwnAppsFetch(new AllowedSet(context), result -> kotlin.Unit.INSTANCE, 24,
                PartnerAppsFragment.startOfDay(System.currentTimeMillis())));
        InstallStateReporter.scheduleReport(context, "usage_request", false);
    }

    /** Asks the partner's phone to upload its usage of the last hours; callback gets the Result2. */
    public void loadUsage(int hours, Function callback) {
        enqueue(token -> {
            if (!((Result2) token).success) {
                return callback.invoke(token);
            }
            execute(() -> callback.invoke(api.send("/api/apps/usage/request", "POST", (String) ((Result2) token).value,
                    BackendApi.json("days", Math.max(1, hours / 24), "windowHours", hours), json -> json)));
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The partner's last uploaded usage, with my rules on each app (blocking). */
    public Result2 partnerUsage(String token) {
        return api.send("/api/apps/usage?owner=partner", "GET", token, null, new ResponseMapper(api, 2));
    }

    /** The partner's app usage within the last hours, from dayStart; the value is PartnerAppData (blocking). */
    public Result2 fetchUsage(String token, int hours, long dayStart) {
        return api.send("/api/apps/usage?owner=partner&hours=" + hours + "&since=" + dayStart, "GET", token, null,
                new ResponseMapper(api, 2));
    }

    /** Saves (or with save false removes) the rule on the partner's app (blocking). */
    public Result2 saveRule(String token, AccountInfo app, boolean save, String ruleType, int limit, int start, int end) {
        return api.send("/api/apps/blocks", "POST", token, BackendApi.json("packageName", app.packageName, "appName", app.appName,
                "ruleMode", ruleType.toUpperCase(java.util.Locale.US), "active", save, "dailyLimitMinutes", limit,
                "scheduleStartMinute", start, "scheduleEndMinute", end), new ResponseMapper(api, 4));
    }

    /**
     * My usage of the day starting at dayStart (hours long) and of the last seven days, read from
     * UsageStatsManager; installed launcher apps without use are listed with zero. Apps blocked on
     * this phone by the partner's rules are marked.
     */
    public PartnerAppData ownUsage(int hours, long dayStart) {
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        Map<String, UsageStats> day = usm.queryAndAggregateUsageStats(dayStart, Math.min(now, dayStart + hours * 3_600_000L));
        Map<String, AccountInfo> apps = new LinkedHashMap<>();
        PackageManager pm = context.getPackageManager();
        for (UsageStats s : day.values()) {
            if (s.getTotalTimeInForeground() > 0) {
                apps.put(s.getPackageName(), app(pm, s.getPackageName(), s.getTotalTimeInForeground(), s.getLastTimeUsed(), now));
            }
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo.packageName;
            if (!apps.containsKey(pkg) && !pkg.equals(context.getPackageName())) {
                apps.put(pkg, app(pm, pkg, 0L, 0L, now));
            }
        }
        List<BalanceValue> days = new ArrayList<>();
        long today = PartnerAppsFragment.startOfDay(now);
        for (int i = 6; i >= 0; i--) {
            long start = today - i * DAY;
            long total = 0, last = 0;
            for (UsageStats s : usm.queryAndAggregateUsageStats(start, Math.min(now, start + DAY)).values()) {
                total += s.getTotalTimeInForeground();
                last = Math.max(last, s.getLastTimeUsed());
            }
            days.add(new BalanceValue(start, start + DAY, total, last, now));
        }
        List incoming = AppBlockRules.loadRules(context);
        String uid = FirebaseAuth.getInstance().getCurrentUser() == null ? "" : FirebaseAuth.getInstance().getCurrentUser().getUid();
        return new PartnerAppData(PrefsHelper.isPartnerConnected(context), PrefsHelper.getPartnerId(context), hours, dayStart, now,
                new ArrayList<>(apps.values()), days, (List) EmptyList.INSTANCE,
                new AppBlocksState(uid, PrefsHelper.getPartnerId(context), incoming, EmptyList.INSTANCE));
    }

    /** Uploads my usage so the partner's phone can show it (blocking). */
    public Result2 uploadUsage(String token, PartnerAppData data) {
        try {
            JSONArray apps = new JSONArray();
            for (AccountInfo a : data.apps) {
                apps.put(new JSONObject().put("packageName", a.packageName).put("appName", a.appName).put("iconUrl", a.iconUrl)
                        .put("usageMillis", a.usageMillis).put("lastUsedAt", a.lastUsedAt).put("updatedAt", a.updatedAt));
            }
            JSONArray days = new JSONArray();
            for (BalanceValue d : data.events) {
                days.put(new JSONObject().put("dayStart", d.dayStart).put("dayEnd", d.dayEnd).put("totalMs", d.usageMillis)
                        .put("lastUsedAt", d.lastUsedAt));
            }
            return api.send("/api/apps/usage", "POST", token, BackendApi.json("windowHours", data.windowHours, "dayStart",
                    data.dayStart, "apps", apps, "usageDays", days), json -> json);
        } catch (org.json.JSONException e) {
            return new Result2(false, null, e.getMessage(), "", null, 0L, 0);
        }
    }

    /** The ID token, waited for on a worker thread; null when signed out or failed. */
    public static String tokenNow() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        try {
            return user == null ? null : Tasks.await(user.getIdToken(false)).getToken();
        } catch (Exception e) {
            return null;
        }
    }

    private AccountInfo app(PackageManager pm, String pkg, long usage, long lastUsed, long now) {
        String name = pkg;
        try {
            name = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
        } catch (PackageManager.NameNotFoundException ignored) {
            // Not installed any more: the package name stands for the label.
        }
        AppBlockRule rule = AppBlockRules.findRule(context, pkg);
        return new AccountInfo(pkg, name, "", usage, lastUsed, now, rule != null, rule == null ? "NONE" : rule.ruleMode,
                rule == null ? 0 : rule.dailyLimitMinutes, rule == null ? 0 : rule.scheduleStartMinute,
                rule == null ? 0 : rule.scheduleEndMinute, rule == null ? 0L : rule.expiresAt);
    }
}
