package unnamed;

import kotlin.jvm.functions.Function1;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app-usage repository: usage of the partner's apps from the server, and the request that asks
 * the partner's phone to upload fresh usage. Work runs one task at a time off the main thread, each
 * with a fresh ID token. Also holds the shared set of allowed names (ResponseMapper2 4 tests membership).
 */
public final class AllowedSet {
    public static final Set<String> values = new LinkedHashSet<>();
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(8));

    static final long DAY = 86_400_000L;
    public final Context context;
    public final BackendApi api;

    public AllowedSet(Context context) {
        this.context = context.getApplicationContext();
        this.api = new BackendApi(this.context);
    }

    /** The partner asked for this phone's usage: upload today's, and the permission state blocks need. */
    public static void uploadRequested(Context context) {
        fetch(new OwnAppsFetch(new AllowedSet(context), result -> kotlin.Unit.INSTANCE, 24,
                PartnerAppsFragment.startOfDay(System.currentTimeMillis())));
        InstallStateReporter.scheduleReport(context, "usage_request", false);
    }

    /** Asks the partner's phone to upload fresh usage; callback gets the Result2 (on the worker thread). */
    public void loadUsage(int hours, Function1 callback) {
        enqueue(token -> callback.invoke(((Result2) token).success ? requestUsage((String) ((Result2) token).value, Math.max(1, hours / 24))
                : token));
    }

    /**
     * Runs task off the main thread with a Result2 holding the signed-in user's ID token, or failed
     * when none can be had.
     */
    public static void enqueue(Function1 task) {
        executor.execute(() -> {
            String token = idToken();
            task.invoke(token.isEmpty() ? new Result2(false, null, "Could not authenticate.", "", null, 0L, 0)
                    : new Result2(true, token, "", "", null, 0L, 0));
        });
    }

    public static void fetch(Runnable task) {
        executor.execute(task);
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }


    /** Blocks up to 15 s for the current user's ID token; "" without a user or on failure. */
    public static String idToken() {
        FirebaseUser user = AuthTokenUtils.getAuth().getCurrentUser();
        if (user == null) {
            return "";
        }
        try {
            String token = Tasks.await(user.getIdToken(false), 15L, TimeUnit.SECONDS).getToken();
            return token == null ? "" : token;
        } catch (Exception e) {
            return "";
        }
    }

    /** The partner's app usage within the last hours, from dayStart; the value is PartnerAppData. */
    public Result2 fetchUsage(String token, int hours, long dayStart) {
        return api.send("/api/apps/usage?owner=partner&hours=" + hours + "&since=" + dayStart, "GET", token, null,
                new ResponseMapper(api, 2));
    }

    /** Asks the partner's phone to upload its usage of the last days. */
    public Result2 requestUsage(String token, int days) {
        return api.send("/api/apps/usage/request", "POST", token, BackendApi.json("days", days), json -> json);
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
