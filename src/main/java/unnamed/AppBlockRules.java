/*
 * Stores per-package app block rules as one JSON array in a SharedPreferences file, next to
 * refresh and premium-suspension bookkeeping. pushServerRule swaps one package's rule,
 * cacheIncomingRules replaces the whole set, and suspendLocalRules wipes it and records a
 * suspension that clearPremiumSuspension lifts. Reads go through loadRules, which normalises
 * entries with resolveRuleMode and the same ranges the writers clamp to. refreshRules throttles
 * refreshes, which start from a Firebase ID-token request, to one per 45 seconds unless forced.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AppBlockRules {
    /**
     * Several methods spell this file name and the keys as literals rather than using these
     * constants, so a rename must change every copy.
     */
    private static final String PREFS = "honeypair_app_block_rules";

    private static final String KEY_RULES = "incoming_rules";

    /**
     * A positive timestamp here marks a premium suspension; both rule writers remove it together
     * with the reason.
     */
    private static final String KEY_PREMIUM_SUSPENDED_AT = "premium_suspended_at";

    private static final String KEY_PREMIUM_SUSPENDED_REASON = "premium_suspended_reason";

    /**
     * Set while a refresh is in flight so concurrent refreshRules calls start at most one; this
     * class clears it only when nobody is signed in.
     */
    public static final AtomicBoolean refreshInProgress = new AtomicBoolean(false);

    /**
     * z skips the throttle; with last_refresh_at 10,000 and now 50,000 the gap is 40,000 ms, so an
     * unforced call does nothing.
     */
    public static void refreshRules(Context context, boolean z) {
        context.getClass();
        Context ctx = context.getApplicationContext();
        ctx.getClass();
        SharedPreferences preferences = ctx.getApplicationContext().getSharedPreferences("honeypair_app_block_rules", 0);
        long now = System.currentTimeMillis();
        long val1 = preferences.getLong("last_refresh_at", 0L);
        if (z || now - val1 >= 45000L) {
            AtomicBoolean obj = refreshInProgress;
            if (obj.compareAndSet(false, true)) {
                // Stored before the user check, so even a call with nobody signed in counts toward
                // the throttle.
                preferences.edit().putLong("last_refresh_at", now).apply();
                FirebaseAuth auth = FirebaseAuth.getInstance();
                FirebaseUser user = auth.getCurrentUser();
                if (user == null) {
                    obj.set(false);
                    return;
                }
                RuleRefreshListener listener = new RuleRefreshListener(ctx);
                // getIdToken(false) can reuse a cached token; the listener, holding the
                // application context, runs when that task completes.
                user.getIdToken(false).addOnCompleteListener(listener);
            }
        }
    }

    /**
     * Replaces one package's rule: str is the package, str2 the app name, z the active flag, str3
     * the requested mode, i the daily limit, i2 and i3 the window, expiryMs the expiry and j the
     * update time. A blank package returns before any storage is touched.
     */
    public static void pushServerRule(Context context, String str, String str2, boolean z, String str3, int i,
                                      int i2, int i3, long expiryMs, long j) {
        try {
            context.getClass();
            Context applicationContext = context.getApplicationContext();
            String packageName = StringUtils.trim(str).toString();
            if (StringUtils.isBlank(packageName)) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            applicationContext.getClass();
            List loaded = loadRules(applicationContext);
            loaded.getClass();
            // loadRules may return a shared empty list, so the edits below work on a copy.
            ArrayList oldList = new ArrayList(loaded);
            // Drop any existing rule for this package, keeping the order of the others.
            int kept = 0;
            for (int index = 0; index < oldList.size(); index++) {
                Object item = oldList.get(index);
                AppBlockRule existing = (AppBlockRule) item;
                existing.getClass();
                if (!Intrinsics.areEqual(existing.packageName, packageName)) {
                    if (kept != index) {
                        oldList.set(kept, item);
                    }
                    kept++;
                }
            }
            // Trims the tail left by the compaction above: for [A, P, B] dropping P, the loop ends
            // with [A, B, B] and kept 2, and this removes the last B.
            while (oldList.size() > kept) {
                oldList.remove(oldList.size() - 1);
            }
            // An inactive or already expired push, or a resolved mode of none, only deletes;
            // expiryMs 0 or below means no expiry, otherwise it must lie in the future.
            if (z && (expiryMs <= 0L || expiryMs > currentTimeMillis)) {
                String mode = resolveRuleMode(str3, i, i2, i3);
                if (!"none".equals(mode)) {
                    String appName = StringUtils.isBlank(str2) ? packageName : str2;
                    // Clamped as loadRules clamps, and a negative expiry is stored as 0; the
                    // stored mode is the resolved one, while the log below prints raw str3.
                    AppBlockRule rule = new AppBlockRule(
                            Objects2.coerceIn(i, 0, 1440),
                            Objects2.coerceIn(i2, -1, 1439),
                            Objects2.coerceIn(i3, -1, 1439),
                            expiryMs < 0L ? 0L : expiryMs,
                            j, packageName, appName, mode, true);
                    oldList.add(rule);
                }
            }

            JSONArray encoded = new JSONArray();
            Iterator iterator = oldList.iterator();
            while (iterator.hasNext()) {
                AppBlockRule rule = (AppBlockRule) iterator.next();
                encoded.put(new JSONObject().put("packageName", rule.packageName).put("appName", rule.appName)
                        .put("active", rule.active).put("ruleMode", rule.ruleMode)
                        .put("dailyLimitMinutes", rule.dailyLimitMinutes)
                        .put("scheduleStartMinute", rule.scheduleStartMinute)
                        .put("scheduleEndMinute", rule.scheduleEndMinute).put("expiresAt", rule.expiresAt)
                        .put("updatedAt", rule.updatedAt));
            }

            SharedPreferences prefs = applicationContext.getApplicationContext().getSharedPreferences(PREFS, 0);
            // Storing the list, even when it ends up empty, also lifts a recorded premium
            // suspension.
            prefs.edit().putString(KEY_RULES, encoded.toString()).remove(KEY_PREMIUM_SUSPENDED_AT).remove(KEY_PREMIUM_SUSPENDED_REASON).apply();
            DiagnosticLogger logger = DiagnosticLogger.INSTANCE;
            logger.info("AppBlocks", "Server rule pushed for " + packageName + ": active=" + z + ", mode=" + str3);
            // The task gets the raw str2, not the package-name fallback used for appName.
            new Handler(Looper.getMainLooper()).post(new PresenceSyncTask(z, applicationContext, packageName, str2));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Keeps only active entries with a non-blank package that have not expired; unlike loadRules,
     * inactive rules are not stored at all.
     */
    public static void cacheIncomingRules(Context context, List list) {
        try {
            context.getClass();
            list.getClass();
            long now = System.currentTimeMillis();
            JSONArray rules = new JSONArray();

            Iterator iterator = list.iterator();
            List active = new ArrayList();
            while (iterator.hasNext()) {
                AppBlockRule item = (AppBlockRule) iterator.next();
                if (item.active && !StringUtils.isBlank(item.packageName)) {
                    long expires = item.expiresAt;
                    // expiresAt 0 or below never expires; expiresAt 1,000 with now 2,000 is
                    // skipped.
                    if (expires > 0L && expires <= now) {
                        continue;
                    }
                    active.add(item);
                }
            }
            iterator = active.iterator();
            while (iterator.hasNext()) {
                AppBlockRule item = (AppBlockRule) iterator.next();
                int dailyLimit = item.dailyLimitMinutes;
                int scheduleStart = item.scheduleStartMinute;
                int scheduleEnd = item.scheduleEndMinute;
                // Resolved from the unclamped values, so a blank mode with a 30-minute limit is
                // stored as daily_limit.
                String resolved = resolveRuleMode(item.ruleMode, dailyLimit, scheduleStart, scheduleEnd);
                JSONObject obj = new JSONObject();
                obj = obj.put("packageName", item.packageName);
                obj = obj.put("appName", item.appName);
                obj = obj.put("active", item.active);
                obj = obj.put("ruleMode", resolved);
                obj = obj.put("dailyLimitMinutes", Objects2.coerceIn(dailyLimit, 0, 1440));
                obj = obj.put("scheduleStartMinute", Objects2.coerceIn(scheduleStart, -1, 1439));
                obj = obj.put("scheduleEndMinute", Objects2.coerceIn(scheduleEnd, -1, 1439));
                long expiresAtVar = item.expiresAt;
                if (expiresAtVar < 0L) {
                    expiresAtVar = 0L;
                }
                obj = obj.put("expiresAt", expiresAtVar);
                obj = obj.put("updatedAt", item.updatedAt);
                rules.put(obj);
            }
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("honeypair_app_block_rules", 0);
            prefs.edit().putString("incoming_rules", rules.toString()).remove("premium_suspended_at").remove("premium_suspended_reason").apply();
            DiagnosticLogger dbg = DiagnosticLogger.INSTANCE;
            dbg.info("AppBlocks", "Cached " + rules.length() + " incoming app block rules");
            // An overlay refresh is posted when the overlay shows a package with no active rule
            // left; findRule already sees the new list because apply updates the in-memory
            // preferences at once.
            String blockedPkg = AppBlockOverlay.getBlockedPackage();
            if (blockedPkg != null && findRule(context, blockedPkg) == null) {
                new Handler(Looper.getMainLooper()).post(new OverlayRefreshTask(context, 1));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the first active, unexpired match in stored order, or null; if several rules share a
     * package, as cacheIncomingRules can store, the earliest wins.
     */
    public static AppBlockRule findRule(Context context, String packageName) {
        context.getClass();
        packageName.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        Iterator it = loadRules(context).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            AppBlockRule appBlockRule = (AppBlockRule) next;
            if (!appBlockRule.active || !Intrinsics.areEqual(appBlockRule.packageName, packageName)) {
                continue;
            } else {
                long j = appBlockRule.expiresAt;
                if (j <= 0 || j > currentTimeMillis) {
                    return (AppBlockRule) next;
                }
            }
        }
        return null;
    }

    /**
     * Clears rules and the usage_active_* keys and records when and why premium was suspended;
     * stamping last_refresh_at makes unforced refreshRules calls wait out the throttle.
     */
    public static void suspendLocalRules(Context context, String reason) {
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        SharedPreferences prefs = applicationContext.getApplicationContext().getSharedPreferences("honeypair_app_block_rules", 0);
        String rawRules = prefs.getString("incoming_rules", "[]");
        String trimmed;
        if (rawRules == null) {
            trimmed = "";
        } else {
            trimmed = StringUtils.trim(rawRules).toString();
        }
        boolean hasRules;
        // hasRules only decides whether to log; a blank or "[]" value means there was nothing to
        // suspend.
        if (StringUtils.isBlank(trimmed) || "[]".equals(trimmed)) {
            hasRules = false;
        } else {
            hasRules = true;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("incoming_rules").remove("usage_active_package").remove("usage_active_started_at").putLong("last_refresh_at", System.currentTimeMillis()).putLong("premium_suspended_at", System.currentTimeMillis()).putString("premium_suspended_reason", StringUtils.take(120, reason)).apply();

        new Handler(Looper.getMainLooper()).post(new OverlayRefreshTask(applicationContext, 0));
        if (hasRules) {
            DiagnosticLogger my = DiagnosticLogger.INSTANCE;
            my.info("AppBlocks", "Suspended local incoming app block rules: ".concat(reason));
        }
    }

    /**
     * Acts only when a suspension timestamp is stored; resetting last_refresh_at to 0 lets the
     * next refreshRules call through, since now minus 0 exceeds 45,000. fName appears only in the
     * log.
     */
    public static void clearPremiumSuspension(Context context, String fName) {
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        SharedPreferences prefs = applicationContext.getApplicationContext().getSharedPreferences("honeypair_app_block_rules", 0);
        boolean hasSuspension = prefs.getLong("premium_suspended_at", 0L) > 0;
        if (hasSuspension) {
            SharedPreferences.Editor edit1 = prefs.edit();
            edit1.remove("premium_suspended_at");
            edit1.remove("premium_suspended_reason");
            edit1.putLong("last_refresh_at", 0L);
            edit1.apply();
            DiagnosticLogger logger = DiagnosticLogger.INSTANCE;
            logger.info("AppBlocks", "Premium gate open; app block rules can refresh: ".concat(fName));
        }
    }

    /**
     * True for mode schedule, or for a blank mode whose ends are both in 0 to 1439 and differ:
     * 1320 and 420 give true, 600 and 600 false. resolveRuleMode never yields a blank mode, so for
     * parsed rules only schedule counts.
     */
    public static boolean isEnforceable(AppBlockRule rule) {
        String mode = rule.ruleMode;
        String MODE_SCHEDULE = "schedule";
        if (mode.equals(MODE_SCHEDULE)) {
            return true;
        }
        // A rule without a mode still counts when it carries a valid schedule window.
        if (StringUtils.isBlank(mode)) {
            int s = rule.scheduleStartMinute;
            if (s >= 0 && s < 1440) {
                int e = rule.scheduleEndMinute;
                if (e >= 0 && e < 1440) {
                    if (s == e) {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds usage_<year>-<day of year>_<package> from Calendar YEAR (1) and DAY_OF_YEAR (6) in
     * the default time zone, unpadded, so keys change at local midnight.
     */
    public static String usageKey(long millis, String packageName) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return "usage_" + instance.get(1) + "-" + instance.get(6) + "_" + packageName;
    }

    /**
     * Out-of-range minutes, including the unset -1, give an empty string; 810 sets hour 13 and
     * minute 30 and formats as 1:30 PM, with Locale.US fixing the AM/PM text.
     */
    public static String formatMinute(int i) {
        if (i < 0 || i >= 1440) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, i / 60);
        calendar.set(12, i % 60);
        calendar.set(13, 0);
        calendar.set(14, 0);
        
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
        return sdf.format(calendar.getTime());
    }

    /**
     * Skips non-object entries and blank package names, falls back to the package for a blank
     * appName and keeps inactive rules. Any failure while parsing deletes the stored value and
     * returns an empty list, so one bad write does not break later reads.
     */
    public static List loadRules(Context context) {
        Object result;
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        SharedPreferences prefs = applicationContext.getSharedPreferences("honeypair_app_block_rules", 0);
        String raw = prefs.getString("incoming_rules", "[]");
        String safe = raw == null ? "" : raw;
        
        try {
            JSONArray array = new JSONArray(safe);
            NotificationList rules = ListUtils.createListBuilder();
            int len = array.length();
            int i = 0;
            while (i < len) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    String packageName = obj.optString("packageName");
                    packageName.getClass();
                    String trimmed = StringUtils.trim(packageName).toString();
                    if (!StringUtils.isBlank(trimmed)) {
                        String appName = obj.optString("appName");
                        String appNameStr = StringUtils.isBlank(appName) ? trimmed : appName;
                        boolean active = obj.optBoolean("active", false);
                        String obj3 = obj.optString("ruleMode");
                        obj3.getClass();

                        int dailyLimit = obj.optInt("dailyLimitMinutes", 0);
                        int schStart = obj.optInt("scheduleStartMinute", -1);
                        int schEnd = obj.optInt("scheduleEndMinute", -1);
                        // Resolved from raw values before clamping: a start of 1500 does not count
                        // as a window, and is then stored as 1439.
                        String resolved = resolveRuleMode(obj3, dailyLimit, schStart, schEnd);

                        int clampedLimit = Objects2.coerceIn(obj.optInt("dailyLimitMinutes", 0), 0, 1440);
                        int clampedStart = Objects2.coerceIn(obj.optInt("scheduleStartMinute", -1), -1, 1439);
                        int clampedEnd = Objects2.coerceIn(obj.optInt("scheduleEndMinute", -1), -1, 1439);
                        long expiresAt = obj.optLong("expiresAt", 0);
                        long expiresVal = expiresAt < 0L ? 0L : expiresAt;
                        long updatedAt = obj.optLong("updatedAt", 0);

                        AppBlockRule parsed = new AppBlockRule(clampedLimit, clampedStart, clampedEnd, expiresVal, updatedAt, trimmed, appNameStr, resolved, active);
                        rules.add(parsed);
                    }
                }
                i++;
            }
            result = ListUtils.build(rules);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        Throwable t = ResultUtils.exceptionOrNull(result);
        if (t != null) {
            prefs = context.getApplicationContext().getSharedPreferences("honeypair_app_block_rules", 0);
            prefs.edit().remove("incoming_rules").apply();
            result = EmptyList.INSTANCE;
        }
        return (List) result;
    }

    /**
     * A known mode after trimming and lowercasing is returned as is, so " Schedule " gives
     * schedule even without a valid window. Otherwise a positive limit gives daily_limit, distinct
     * ends in 0 to 1439 give schedule, and anything else block_now; blank, 0, 600, 600 gives
     * block_now.
     */
    public static String resolveRuleMode(String rawMode, int dailyLimitMinutes, int scheduleStartMinute, int scheduleEndMinute) {
        String trimmed = StringUtils.trim(rawMode).toString();
        Locale US = Locale.US;
        String mode = HashUtils.lowercase(US, trimmed, US);
        if (SetUtils.setOf(new String[]{"block_now", "daily_limit", "schedule", "none"}).contains(mode)) {
            return mode;
        }
        if (dailyLimitMinutes > 0) {
            return "daily_limit";
        }
        int minute = scheduleStartMinute;
        if (minute >= 0 && minute < 1440) {
            int end = scheduleEndMinute;
            if (end >= 0 && end < 1440 && minute != end) {
                return "schedule";
            }
        }
        return "block_now";
    }

    /** Rethrows checked exceptions such as JSONException without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
