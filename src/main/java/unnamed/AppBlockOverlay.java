package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Enforces the partner's app-block rules on this phone: when a blocked app is in front, a screen
 * drawn over other apps covers it (needs "display over other apps"). Main thread only.
 */
public final class AppBlockOverlay {
    static final long WATCH_MS = 2000L;
    static final Handler main = new Handler(Looper.getMainLooper());
    static View overlay;
    static String blockedPackage;
    static Runnable watcher;

    /** The package the overlay now covers, or null. */
    public static String getBlockedPackage() {
        return blockedPackage;
    }

    /** Checks the app in front every 2 s (rule refreshes keep their own 45 s throttle). */
    public static void startWatching(Context context) {
        Context app = context.getApplicationContext();
        if (watcher == null) {
            watcher = () -> {
                AppBlockRules.refreshRules(app, false);
                refresh(app);
                main.postDelayed(watcher, WATCH_MS);
            };
            main.post(watcher);
        }
    }

    /** Covers or uncovers the app now in front. */
    public static void refresh(Context context) {
        String front = foregroundPackage(context);
        AppBlockRule rule = front == null ? null : AppBlockRules.findRule(context, front);
        if (rule != null && isBlockedNow(context, rule)) {
            show(context, rule);
        } else {
            dismissOverlay(context);
        }
    }

    /** Whether the rule blocks its app at this moment: always, past the day's limit, or inside the schedule. */
    public static boolean isBlockedNow(Context context, AppBlockRule rule) {
        if ("daily_limit".equals(rule.ruleMode)) {
            long dayStart = PartnerAppsFragment.startOfDay(System.currentTimeMillis());
            UsageStats stats = usage(context).queryAndAggregateUsageStats(dayStart, System.currentTimeMillis()).get(rule.packageName);
            return stats != null && stats.getTotalTimeInForeground() >= rule.dailyLimitMinutes * 60_000L;
        }
        if (AppBlockRules.isEnforceable(rule)) {
            Calendar now = Calendar.getInstance();
            int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            int start = rule.scheduleStartMinute;
            int end = rule.scheduleEndMinute;
            // A schedule whose end is before its start runs past midnight.
            return start < end ? minute >= start && minute < end : minute >= start || minute < end;
        }
        return "block_now".equals(rule.ruleMode);
    }

    /** The app of the last activity that came to the front, from the usage events of the last hour. */
    static String foregroundPackage(Context context) {
        long now = System.currentTimeMillis();
        UsageEvents events = usage(context).queryEvents(now - 3_600_000L, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String front = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                front = event.getPackageName();
            }
        }
        return front;
    }

    static void show(Context context, AppBlockRule rule) {
        if (rule.packageName.equals(blockedPackage) || !Settings.canDrawOverlays(context)) {
            return;
        }
        dismissOverlay(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.parseColor("#F22C2224"));
        TextView title = new TextView(context);
        title.setText(rule.appName + " is blocked");
        title.setTextColor(Color.WHITE);
        title.setTextSize(22f);
        TextView text = new TextView(context);
        text.setText("daily_limit".equals(rule.ruleMode) ? "Today's limit of " + rule.dailyLimitMinutes + " minutes is used up."
                : "schedule".equals(rule.ruleMode) ? "Blocked " + AppBlockRules.formatMinute(rule.scheduleStartMinute) + " - "
                + AppBlockRules.formatMinute(rule.scheduleEndMinute) + "." : "Your partner blocked this app.");
        text.setTextColor(Color.WHITE);
        Button home = new Button(context);
        home.setText("Go home");
        home.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        box.addView(title);
        box.addView(text);
        box.addView(home);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(box, params);
        overlay = box;
        blockedPackage = rule.packageName;
    }

    public static void dismissOverlay(Context context) {
        try {
            if (overlay != null) {
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
            }
        } catch (IllegalArgumentException gone) {
            // The window was already taken down with its window manager.
        }
        overlay = null;
        blockedPackage = null;
    }

    static UsageStatsManager usage(Context context) {
        return (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }
}
