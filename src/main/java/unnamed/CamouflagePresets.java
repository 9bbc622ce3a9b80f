/*
 * Holds the fixed list of launcher presets and resolves the one named by the "camouflage_preset"
 * preference. Lookup compares each entry's id to the stored string, so the ids in PRESETS must
 * stay distinct; with a duplicate, only the earlier entry could ever be returned.
 */
package unnamed;

import android.content.Context;

import com.dallerio.honeypair.R;

import java.util.List;

/**
 * Launcher camouflage presets and lookup of the one selected in the preferences.
 */
public abstract class CamouflagePresets {
    /**
     * Each entry gives an id, a launcher name, two labels, an English description, a second
     * description, an icon resource and a hex colour string; the "default" entry sits first.
     */
    public static final List PRESETS = ArrayUtils2.asList(new AppCamouflageInfo[]{
            new AppCamouflageInfo("default", "LauncherHoneyPair", "HoneyPair", "HoneyPair", "Original romantic couple app", "আসল কাপল অ্যাপ আইকন", R.mipmap.ic_launcher, "#D67472"),
            new AppCamouflageInfo("calculator", "LauncherCalculator", "Calculator", "Calculator", "Basic math & calculation tool", "গণনা ও সাধারণ হিসাবের টুল", R.drawable.ic_camou_calculator, "#1E293B"),
            new AppCamouflageInfo("notes", "LauncherNotes", "Notes", "Notes", "Quick notepad & memo keeper", "সহজ নোটবুক ও মেমো কিপার", R.drawable.ic_camou_notes, "#EAB308"),
            new AppCamouflageInfo("clock", "LauncherClock", "Clock", "Clock", "Alarms, timer & world clock", "\u0985\u09cd\u09af\u09be\u09b2\u09be\u09b0\u09cd\u09ae, \u099f\u09be\u0987\u09ae\u09be\u09b0 \u0993 \u0998\u09dc\u09bf", R.drawable.ic_camou_clock, "#0F172A"),
            new AppCamouflageInfo("weather", "LauncherWeather", "Weather", "Weather", "Daily forecast & temperature", "\u09a6\u09c8\u09a8\u09bf\u0995 \u09a4\u09be\u09aa\u09ae\u09be\u09a4\u09cd\u09b0\u09be \u0993 \u0986\u09ac\u09b9\u09be\u0993\u09df\u09be", R.drawable.ic_camou_weather, "#0284C7"),
            new AppCamouflageInfo("calendar", "LauncherCalendar", "Calendar", "Calendar", "Dates, events & schedule planner", "তারিখ, ইভেন্ট ও শিডিউলার", R.drawable.ic_camou_calendar, "#F8FAFC"),
            new AppCamouflageInfo("tasks", "LauncherTasks", "Tasks", "Tasks", "To-do lists & daily reminders", "টু-ডু লিস্ট ও চেকলিস্ট", R.drawable.ic_camou_tasks, "#2563EB"),
            new AppCamouflageInfo("tools", "LauncherTools", "Tools", "Tools", "System utilities & phone diagnostics", "সিস্টেম টুলস ও ইউটিলিটি", R.drawable.ic_camou_tools, "#334155"),
            new AppCamouflageInfo("recorder", "LauncherRecorder", "Recorder", "Recorder", "Voice memos & sound recording", "\u09ad\u09df\u09c7\u09b8 \u09ae\u09c7\u09ae\u09cb \u0993 \u0985\u09a1\u09bf\u0993 \u09b0\u09c7\u0995\u09b0\u09cd\u09a1\u09be\u09b0", R.drawable.ic_camou_recorder, "#18181B"),
            new AppCamouflageInfo("compass", "LauncherCompass", "Compass", "Compass", "Direction & navigation pointer", "দিকনির্দেশক ও কম্পাস", R.drawable.ic_camou_compass, "#064E3B"),
            new AppCamouflageInfo("scanner", "LauncherScanner", "Scanner", "Scanner", "Document & paper scan utility", "ডকুমেন্ট ও কাগজ স্ক্যানার", R.drawable.ic_camou_scanner, "#0F766E"),
            new AppCamouflageInfo("radio", "LauncherRadio", "Radio", "Radio", "Local FM tuner & stations", "এফএম রেডিও ও স্টেশন", R.drawable.ic_camou_radio, "#C2410C")
    });

    /**
     * Always returns some preset: a missing key yields "default", and an id that matches nothing
     * falls through to the list fallback below.
     */
    public static AppCamouflageInfo getCurrentPreset(Context context) {
        String currentSetting = PrefsHelper.getPrefs(context).getString("camouflage_preset", "default");
        // A null from getString becomes an empty string, so the blank check below needs no null
        // handling of its own.
        if (currentSetting == null) currentSetting = "";
        // Example: a stored value of "  " is blank, becomes "default" and matches the first entry;
        // "clock" skips the blank branch and matches the fourth.
        if (StringUtils.isBlank(currentSetting)) {
            currentSetting = "default";
        }

        // Linear scan in list order; the first id that equals the setting wins, and the comparison
        // is case-sensitive, so "Clock" would not match "clock".
        for (Object item : PRESETS) {
            AppCamouflageInfo p = (AppCamouflageInfo) item;
            if (p.id.equals(currentSetting)) {
                return p;
            }
        }
        // Reached for an id not in PRESETS, for example "foo", and gives back whatever
        // CollectionUtils2.first yields for the list.
        return (AppCamouflageInfo) CollectionUtils2.first(PRESETS);
    }
}
