package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.dallerio.honeypair.AppUsageAutoSyncWorker;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Behaviour depends on kind. a, c and e handle kind 14 as a preferences proto and every other kind
 * as a JSON fn1. n handles kind 5 apart from all the rest.
 */
public final class AppHelper implements ut, to, wm1, i11, su0 {
    public static final AppHelper PREFERENCES = new AppHelper(1);
    public static final AppHelper SESSION_CONFIGS = new AppHelper(2);
    public static final AppHelper CRASH_LOG = new AppHelper(3);
    public static final AppHelper ANALYTICS_EVENTS = new AppHelper(4);
    public static final AppHelper USER_PROPERTIES = new AppHelper(5);
    public static final AppHelper SCREEN_EVENTS = new AppHelper(6);
    public static final AppHelper SYNC_EVENTS = new AppHelper(7);
    public static volatile long lastSyncTime = 0;
    public static volatile long lastResetTime = 0;
    public static final AppHelper PROCESS_EVENTS = new AppHelper(9);
    public static final AppHelper NETWORK_EVENTS = new AppHelper(10);
    public static final AppHelper AUTH_EVENTS = new AppHelper(11);
    public static final AppHelper DATABASE_EVENTS = new AppHelper(12);
    public static final AppHelper WORK_EVENTS = new AppHelper(13);
    public static final AppHelper LANGUAGE_EVENTS = new AppHelper(14);
    public static final AppHelper SHARING_EVENTS = new AppHelper(15);
    public static final AppHelper RETRY_EVENTS = new AppHelper(16);
    public static final fn1 EMPTY_CONFIG = new fn1(null, null, null, null, null);
    public static final AppHelper CONNECTIVITY_EVENTS = new AppHelper(17);
    public static final AppHelper LOG_EVENTS = new AppHelper(18);
    public static final AppHelper SOCKET_EVENTS = new AppHelper(19);
    public static final AppHelper CACHE_EVENTS = new AppHelper(20);
    public static volatile long lastHardResetTime = 0;
    public static volatile long lastSocketRestartTime = 0;
    public static final AppHelper SNAPSHOT_EVENTS = new AppHelper(23);
    public static final AppHelper FALLBACK_EVENTS = new AppHelper(24);
    public final int kind;

    public AppHelper(int i) {
        this.kind = i;
    }

    public static SharedPreferences browserSignInStore(Context context, String channelId) {
        // There is one private preferences file per channelId; mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("com.google.firebase.auth.internal.browserSignInSessionStore." + channelId, 0);
    }

    public static void clearPreferences(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            editor.remove(key);
        }
        // apply() makes the removals visible in memory at once and writes them to disk
        // asynchronously.
        editor.apply();
    }

    /**
     * Reads one field whose tag is already in reader.a and stores it in fields under that same
     * tag. Wire types follow the protobuf encoding: 0 varint, 1 fixed 64-bit, 2 length-delimited,
     * 3 start group, 5 fixed 32-bit. For example, tag 26 is field 3 with wire type 2. It returns
     * false only for an end-group tag inside a group, which stops the enclosing group loop.
     */
    public static boolean mergeUnknownField(int depth, hm reader, Object fields) throws IOException {
        int tag = reader.a;
        gm input = (gm) reader.d;
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        switch (wireType) {
            case 0: {
                reader.a0(0);
                long value = input.U();
                ((qm2) fields).c(fieldNumber << 3, value);
                return true;
            }
            case 1: {
                reader.a0(1);
                long value = input.T();
                ((qm2) fields).c(fieldNumber << 3 | 1, value);
                return true;
            }
            case 2: {
                tk2 bytes = reader.t0();
                ((qm2) fields).c(fieldNumber << 3 | 2, bytes);
                return true;
            }
            case 3: {
                qm2 group = qm2.e();
                int groupTag = fieldNumber << 3;
                int endTag = groupTag | 4;
                int nextDepth = depth + 1;
                // Nesting is capped at 100 levels so deeply nested groups cannot exhaust the stack
                // through the recursion below.
                if (nextDepth >= 100) {
                    throw new tl2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                }
                // read the group's fields until its end tag
                while (reader.d0() != Integer.MAX_VALUE && mergeUnknownField(nextDepth, reader, group)) {}
                // After the loop, reader.a holds the tag that ended it. That tag must be this
                // group's end tag, which is the field number shifted left by 3 with wire type 4;
                // field 2, for example, must end on tag 20.
                if (endTag != reader.a) {
                    throw new tl2("Protocol message end-group tag did not match expected tag.");
                }
                if (group.e) {
                    group.e = false;
                }
                ((qm2) fields).c(groupTag | 3, group);
                return true;
            }
            case 4:
                // At depth 0 there is no open group to close, so an end-group tag here is an error
                // rather than a stop signal.
                if (depth == 0) {
                    throw new tl2("Protocol message end-group tag did not match expected tag.");
                }
                return false;
            case 5: {
                reader.a0(5);
                int value = input.N();
                ((qm2) fields).c(5 | fieldNumber << 3, value);
                return true;
            }
            default:
                throw tl2.a();
        }
    }

    public static qm2 getMutableUnknownFields(Object message) {
        ll2 lite = (ll2) message;
        qm2 unknownFields = lite.zzb;
        // qm2.f is compared by identity. It is replaced with a new instance stored on the message
        // before anything is added, so the static qm2.f is never written to.
        if (unknownFields == qm2.f) {
            unknownFields = qm2.e();
            lite.zzb = unknownFields;
        }
        return unknownFields;
    }

    public static nh2 getMutableUnknownFieldSet(Object message) {
        gf2 lite = (gf2) message;
        nh2 unknownFields = lite.zzc;
        // The same replacement applies to nh2.f on gf2 messages.
        if (unknownFields == nh2.f) {
            unknownFields = nh2.a();
            lite.zzc = unknownFields;
        }
        return unknownFields;
    }

    /**
     * This is the same walk as mergeUnknownField over the ne2 and nh2 types. Here, errors go
     * through ff2.i and are answered with false instead of a thrown tl2.
     */
    public static boolean mergeUnknownFieldSet(int depth, hm reader, Object fields) throws IOException {
        ne2 input = (ne2) reader.d;
        int tag = reader.a;
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        switch (wireType) {
            case 0: {
                reader.O(0);
                long value = input.r();
                ((nh2) fields).d(fieldNumber << 3, value);
                return true;
            }
            case 1: {
                reader.O(1);
                long value = input.t();
                ((nh2) fields).d(fieldNumber << 3 | 1, value);
                return true;
            }
            case 2: {
                je2 bytes = reader.v0();
                ((nh2) fields).d(fieldNumber << 3 | 2, bytes);
                return true;
            }
            case 3: {
                nh2 group = nh2.a();
                int groupTag = fieldNumber << 3;
                int nextDepth = depth + 1;
                if (nextDepth < 100) {
                    // read the group's fields until its end tag
                    while (reader.Z() != Integer.MAX_VALUE && mergeUnknownFieldSet(nextDepth, reader, group)) {}
                    if ((groupTag | 4) == reader.a) {
                        if (group.e) {
                            group.e = false;
                        }
                        ((nh2) fields).d(groupTag | 3, group);
                        return true;
                    }
                    ff2.i("Protocol message end-group tag did not match expected tag.");
                    return false;
                }
                ff2.i("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                return false;
            }
            case 4:
                if (depth != 0) {
                    return false;
                }
                ff2.i("Protocol message end-group tag did not match expected tag.");
                return false;
            case 5: {
                reader.O(5);
                int value = input.u();
                ((nh2) fields).d(5 | fieldNumber << 3, value);
                return true;
            }
            default:
                ProtoLog.t();
                return false;
        }
    }

    public static boolean isAutoSyncEnabled(Context context) {
        Context appContext = context.getApplicationContext();
        PrefsHelper prefsHelper = PrefsHelper.a;
        // Auto sync needs all four checks. Paired and the two NotificationStore checks are the
        // same ones that feed the paired and sharing_enabled values.
        return PrefsHelper.g(appContext) && PrefsHelper.b(appContext) && NotificationStore.j(appContext)
                && NotificationStore.k(appContext);
    }

    /**
     * Every character outside A-Z, a-z, 0-9 and _ becomes _, and leading and trailing underscores
     * are then dropped before xs1.u0 with 40 is applied. For example, "-hp lang!" becomes
     * "_hp_lang_" and then "hp_lang".
     */
    public static String sanitizeEventName(String s) {
        Pattern pattern = Pattern.compile("[^A-Za-z0-9_]");
        String replaceAll = pattern.matcher(s).replaceAll("_");
        // strip leading and trailing underscores
        int start = 0;
        int end = replaceAll.length() - 1;
        boolean startFound = false;
        // A single loop walks both ends. start advances over leading underscores until a
        // non-underscore appears, and from then on end moves back over trailing ones. Empty input,
        // or input made only of underscores, leaves an empty subsequence: "!!" ends with start 2
        // and end 1.
        while (start <= end) {
            char ch = replaceAll.charAt(startFound ? end : start);
            boolean isUnderscore = ch == '_';
            if (!startFound) {
                if (!isUnderscore) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isUnderscore) {
                    break;
                }
                end--;
            }
        }
        String result = xs1.u0(40, replaceAll.subSequence(start, end + 1).toString());
        return xs1.i0(result) ? "hp_event" : result;
    }

    public static Bundle buildEventBundle(Context context) {
        Bundle bundle = new Bundle();
        bundle.putLong("version_code", 19L);
        bundle.putString("version_name", xs1.u0(100, xs1.w0("3.0").toString()));
        PrefsHelper prefsHelper = PrefsHelper.a;
        bundle.putString("paired", PrefsHelper.g(context) ? "yes" : "no");
        bundle.putString("sharing_enabled", NotificationStore.j(context) && NotificationStore.k(context) ? "yes" : "no");
        bundle.putString("language", xs1.u0(100, xs1.w0(PrefsHelper.j(context)).toString()));
        return bundle;
    }

    public static ArrayList getAppProcesses(Context context) {
        int callingUid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object service = context.getSystemService("activity");
        ActivityManager am;
        if (service instanceof ActivityManager) {
            am = (ActivityManager) service;
        } else {
            am = null;
        }
        Iterable running;
        if (am == null || (running = am.getRunningAppProcesses()) == null) {
            running = c60.a;
        }
        ArrayList nonNull = new ArrayList<>();
        for (Object process : running) {
            if (process != null) {
                nonNull.add(process);
            }
        }
        ArrayList sameUid = new ArrayList<>();
        for (Object process : nonNull) {
            // Only processes running under this app's uid are kept.
            if (((ActivityManager.RunningAppProcessInfo) process).uid == callingUid) {
                sameUid.add(process);
            }
        }
        ArrayList result = new ArrayList<>(an.I(sameUid, 10));
        for (Object process : sameUid) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) process;
            vc builder = new vc();
            String name = info.processName;
            if (name == null) {
                ProtoLog.i("Null processName");
                // A single entry with a null processName makes the whole result null instead of
                // only skipping that entry.
                return null;
            }
            builder.a = name;
            builder.b = info.pid;
            // e gets bits 1, 2 and 4 as b, c and d are filled, so all three are set by the time
            // builder.a() runs.
            byte flags = (byte) (builder.e | 1);
            builder.c = info.importance;
            builder.e = (byte) (flags | 2);
            builder.d = fr0.c(name, processName);
            builder.e |= 4;
            result.add(builder.a());
        }
        return result;
    }

    public static void logLanguageSelected(Activity activity, String selected) {
        Bundle bundle = new Bundle();
        bundle.putString(sanitizeEventName("language"), xs1.u0(100, xs1.w0(selected).toString()));
        logEvent(activity, "hp_language_selected", bundle);
    }

    public static void logEvent(Context context, String eventName, Bundle extras) {
        Context appContext = context.getApplicationContext();
        // extras are copied first and buildEventBundle is put over them. Its keys version_code,
        // version_name, paired, sharing_enabled and language therefore replace any extra with the
        // same name.
        Bundle params = new Bundle(extras);
        params.putAll(buildEventBundle(appContext));
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext.getApplicationContext());
        String name = sanitizeEventName(eventName);
        dt2 measurement = analytics.a;
        measurement.c(new mr2(measurement, null, name, params, false));
    }

    public static void logEventName(Context context, String eventName) {
        logEvent(context, eventName, new Bundle());
    }

    public static void logResult(Activity activity, String eventName, boolean success) {
        Bundle bundle = new Bundle();
        bundle.putString("result", success ? "success" : "failure");
        logEvent(activity, eventName, bundle);
        // User properties are refreshed after each result event, so they follow the latest
        // pairing, sharing and language state.
        setUserProperties(activity);
    }

    public static void setUserProperties(Context context) {
        Context appContext = context.getApplicationContext();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext.getApplicationContext());
        String versionName = xs1.u0(100, "3.0");
        dt2 measurement = analytics.a;
        measurement.c(new mr2(measurement, null, "version_name", versionName, false));
        PrefsHelper prefsHelper = PrefsHelper.a;
        String paired = PrefsHelper.g(appContext) ? "yes" : "no";
        measurement.c(new mr2(measurement, null, "paired", paired, false));
        String sharingEnabled = NotificationStore.j(appContext) && NotificationStore.k(appContext) ? "yes" : "no";
        measurement.c(new mr2(measurement, null, "sharing_enabled", sharingEnabled, false));
        String language = xs1.u0(100, PrefsHelper.j(appContext));
        measurement.c(new mr2(measurement, null, "language", language, false));
    }

    public static void setUserId(Activity activity, String userId) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
        // A null id, or one for which xs1.i0 holds, is passed on as null.
        String id = userId == null || xs1.i0(userId) ? null : userId;
        dt2 measurement = analytics.a;
        measurement.c(new sr2(measurement, id, 0));
        setUserProperties(activity);
    }

    @Override
    public Object a() {
        // Kind 14 starts from a new u21(true) on every call. Every other kind shares the single
        // EMPTY_CONFIG instance.
        switch (this.kind) {
            case 14:
                return new u21(true);
            default:
                return EMPTY_CONFIG;
        }
    }

    @Override
    public void b(zu0 value) {}

    @Override
    public void c(Object obj, nz1 output) throws IOException {
        switch (this.kind) {
            case 14:
                {
                    Map map = ((u21) obj).a();
                    sk0 pb = rb1.n();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        mb1 key = (mb1) entry.getKey();
                        Object value = entry.getValue();
                        String name = key.a;
                        vb1 preferenceValue;
                        if (value instanceof Boolean) {
                            sk0 builder = vb1.D();
                            boolean booleanValue = (Boolean) value;
                            builder.d();
                            vb1.q((vb1) builder.b, booleanValue);
                            preferenceValue = (vb1) builder.b();
                        } else if (value instanceof Float) {
                            sk0 builder = vb1.D();
                            float floatValue = ((Number) value).floatValue();
                            builder.d();
                            vb1.r((vb1) builder.b, floatValue);
                            preferenceValue = (vb1) builder.b();
                        } else if (value instanceof Double) {
                            sk0 builder = vb1.D();
                            double doubleValue = ((Number) value).doubleValue();
                            builder.d();
                            vb1.o((vb1) builder.b, doubleValue);
                            preferenceValue = (vb1) builder.b();
                        } else if (value instanceof Integer) {
                            sk0 builder = vb1.D();
                            int intValue = ((Number) value).intValue();
                            builder.d();
                            vb1.s((vb1) builder.b, intValue);
                            preferenceValue = (vb1) builder.b();
                        } else if (value instanceof Long) {
                            sk0 builder = vb1.D();
                            long longValue = ((Number) value).longValue();
                            builder.d();
                            vb1.l((vb1) builder.b, longValue);
                            preferenceValue = (vb1) builder.b();
                        } else if (value instanceof String) {
                            sk0 builder = vb1.D();
                            String stringValue = (String) value;
                            builder.d();
                            vb1.m((vb1) builder.b, stringValue);
                            preferenceValue = (vb1) builder.b();
                        } else if (value instanceof Set) {
                            sk0 builder = vb1.D();
                            sk0 setBuilder = tb1.o();
                            Set set = (Set) value;
                            setBuilder.d();
                            tb1.l((tb1) setBuilder.b, set);
                            builder.d();
                            vb1.n((vb1) builder.b, (tb1) setBuilder.b());
                            preferenceValue = (vb1) builder.b();
                        } else {
                            // Any other value type ends serialization with nothing written to
                            // output, because the proto is written only after the loop.
                            if (!(value instanceof byte[])) {
                                Assert.k("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                                return;
                            }
                            sk0 builder = vb1.D();
                            byte[] byteArray = (byte[]) value;
                            zi copyFrom = zi.m(byteArray, 0, byteArray.length);
                            builder.d();
                            vb1.p((vb1) builder.b, copyFrom);
                            preferenceValue = (vb1) builder.b();
                        }
                        pb.d();
                        rb1.l((rb1) pb.b).put(name, preferenceValue);
                    }
                    wk0 proto = (rb1) pb.b();
                    int size = proto.a(null);
                    Logger logger = km.f;
                    // The write buffer is the message size capped at 4096 bytes. A 10,000-byte
                    // message uses 4096, and a 300-byte one uses 300.
                    int bufferSize = size > 4096 ? 4096 : size;
                    km stream = new km(output, bufferSize);
                    proto.b(stream);
                    if (stream.d > 0) {
                        stream.k();
                    }
                    return;
                }
            default:
                {
                    fn1 config = (fn1) obj;
                    byte[] bytes = ss0.d.b(fn1.Companion.serializer(), config).getBytes(al.a);
                    output.a.write(bytes);
                    return;
                }
        }
    }

    @Override
    public void d(zu0 value) {
        value.j();
    }

    @Override
    public Object e(FileInputStream stream) {
        try {
            switch (this.kind) {
                case 14:
                    {
                        rb1 preferencesProto;
                        try {
                            if (false) {
                                throw (nr0) null;
                            }
                            preferencesProto = rb1.o(stream);
                        } catch (nr0 e) {
                            throw new mu("Unable to parse preferences proto.", e);
                        }
                        nb1[] pairs = new nb1[0];
                        u21 preferences = new u21(false);
                        nb1[] pairsCopy = Arrays.copyOf(pairs, 0);
                        preferences.b();
                        int length = pairsCopy.length;
                        u21 result = null;
                        if (length > 0) {
                            nb1 pair = pairsCopy[0];
                            throw null;
                        }
                        Map map = preferencesProto.m();
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            String key = (String) entry.getKey();
                            vb1 value = (vb1) entry.getValue();
                            int valueCase = value.C();
                            // A value case of 0 maps to -1 and fails as a null case, and case 9
                            // fails as unset. Any unlisted case calls Assert.b and then returns
                            // null.
                            switch (valueCase == 0 ? -1 : ob1.a[rt.v(valueCase)]) {
                                case -1:
                                    throw new mu("Value case is null.", null);
                                case 1:
                                    preferences.d(new mb1(key), value.t());
                                    continue;
                                case 2:
                                    preferences.d(new mb1(key), value.x());
                                    continue;
                                case 3:
                                    preferences.d(new mb1(key), value.w());
                                    continue;
                                case 4:
                                    preferences.d(new mb1(key), value.y());
                                    continue;
                                case 5:
                                    preferences.d(new mb1(key), value.z());
                                    continue;
                                case 6:
                                    {
                                        mb1 preferenceKey = new mb1(key);
                                        String stringValue = value.A();
                                        preferences.d(preferenceKey, stringValue);
                                        continue;
                                    }
                                case 7:
                                    {
                                        mb1 preferenceKey = new mb1(key);
                                        xq0 strings = value.B().n();
                                        preferences.d(preferenceKey, ym.f0(strings));
                                        continue;
                                    }
                                case 8:
                                    {
                                        mb1 preferenceKey = new mb1(key);
                                        zi bytes = value.u();
                                        int size = bytes.size();
                                        byte[] byteArray;
                                        // Empty byte values reuse zq0.b instead of allocating a
                                        // zero-length array.
                                        if (size == 0) {
                                            byteArray = zq0.b;
                                        } else {
                                            byteArray = new byte[size];
                                            bytes.q(byteArray, size);
                                        }
                                        preferences.d(preferenceKey, byteArray);
                                        continue;
                                    }
                                case 9:
                                    throw new mu("Value not set.", null);
                                default:
                                    Assert.b();
                                    break;
                            }
                            return result;
                        }
                        Map values = preferences.a();
                        // The map is copied into a LinkedHashMap, which keeps the order in which
                        // entries were read.
                        LinkedHashMap copy = new LinkedHashMap<>(values);
                        result = new u21(copy, true);
                        return result;
                    }
                default:
                    try {
                        ss0 json = ss0.d;
                        // The whole stream is read and decoded with al.a, the same charset c
                        // writes with. Any failure here becomes mu.
                        byte[] bytes = yh3.s(stream);
                        Charset charset = al.a;
                        String str = new String(bytes, charset);
                        return (fn1) json.a(fn1.Companion.serializer(), str);
                    } catch (Exception e2) {
                        throw new mu("Cannot parse session configs", e2);
                    }
            }
        } catch (Throwable thrown) {
            // Everything thrown, checked or not, is rethrown unchanged, so checked exceptions
            // leave e without being declared.
            throw rethrow(thrown);
        }
    }

    public boolean isLoggable(int level) {
        // Levels use the android.util.Log values. INFO (4) and higher always pass, while DEBUG and
        // VERBOSE pass only when enabled for the FirebaseCrashlytics tag.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void logDebug(String text) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", text, null);
        }
    }

    /**
     * Returns the entry from getAppProcesses whose pid matches this process. When none matches, it
     * builds one with importance 0, d false and a name taken from the platform.
     */
    public tv currentProcess(Context context) {
        int pid = android.os.Process.myPid();
        ArrayList processes = getAppProcesses(context);
        int size = processes.size();
        int index = 0;
        Object candidate;
        do {
            if (index >= size) {
                candidate = null;
                break;
            }
            candidate = processes.get(index);
            index++;
        } while (((wc) (tv) candidate).b != pid);
        tv found = (tv) candidate;
        if (found == null) {
            int sdk = Build.VERSION.SDK_INT;
            String name;
            // Process.myProcessName is used only above SDK 33, and Application.getProcessName from
            // 28 through 33. Older releases, and a null from getProcessName, give an empty name.
            if (sdk > 33) {
                name = android.os.Process.myProcessName();
            } else if (sdk >= 28) {
                name = Application.getProcessName();
                if (name == null) {
                    name = "";
                }
            } else {
                name = "";
            }
            vc builder = new vc();
            builder.a = name;
            builder.b = pid;
            byte flags = (byte) (builder.e | 1);
            builder.c = 0;
            builder.d = false;
            // These are the same three bits as in getAppProcesses, so the fallback entry is built
            // like a listed one.
            builder.e = (byte) ((byte) (flags | 2) | 4);
            return builder.a();
        }
        return found;
    }

    public void hardResetRealtime(rb0 database, String source, String trigger) {
        long now = System.currentTimeMillis();
        // The lock is this instance, but lastHardResetTime is static. The check and update are
        // therefore atomic only among callers that share one AppHelper instance.
        synchronized (this) {
            // Within 30 seconds of the last hard reset, only database.d() is tried and
            // refreshAuthToken is not reached. The stamp is not moved here, so the window counts
            // from the reset itself. With a reset at 100 s, a call at 125 s only requests online,
            // and a call at 131 s resets again.
            if (now - lastHardResetTime < 30000L) {
                DiagnosticLogger.a.f(source, trigger.concat("; hard reset already ran recently, requesting socket online"));
                Object outcome;
                try {
                    database.d();
                    outcome = vz1.a;
                } catch (Throwable th) {
                    outcome = new oj1(th);
                }
                Throwable failure = pj1.a(outcome);
                if (failure != null) {
                    DiagnosticLogger.a.h(source, "Could not request Realtime Database online", failure);
                }
                return;
            }
            // The stamp is set before the reset runs, so a concurrent call inside the window takes
            // the short path even if this reset later fails.
            lastHardResetTime = now;
        }
        DiagnosticLogger logger = DiagnosticLogger.a;
        DiagnosticLogger.i(source, trigger.concat("; hard resetting Realtime Database connection"));
        Object outcome;
        // Each failure is captured into outcome instead of propagating, so refreshAuthToken below
        // still runs when the restart failed.
        try {
            database.a();
            vh1 connection = database.c;
            xh1 connectionKind = xh1.b;
            connection.m(new sh1(connection, 1));
            database.d();
            logger.f(source, "Realtime Database socket restart requested");
            outcome = vz1.a;
        } catch (Throwable th) {
            outcome = new oj1(th);
        }
        Throwable failure = pj1.a(outcome);
        if (failure != null) {
            DiagnosticLogger.a.e(source, "Could not restart Realtime Database socket", failure);
        }
        refreshAuthToken(source);
    }

    @Override
    public Object n(s00 container) {
        switch (this.kind) {
            case 5:
                {
                    // Kind 5 uses the executor looked up with mf, and all other kinds the one
                    // looked up with kh.
                    Object executor = container.f(new ef1(mf.class, Executor.class));
                    return tn.l((Executor) executor);
                }
            default:
                {
                    Object executor = container.f(new ef1(kh.class, Executor.class));
                    return tn.l((Executor) executor);
                }
        }
    }

    @Override
    public h11 o(bn1 request) {
        return wz1.b;
    }

    public void refreshAuthToken(String appVersion) {
        long now = System.currentTimeMillis();
        synchronized (this) {
            // This runs at most once per 120 seconds, and the stamp is set before any token work.
            // A failed attempt still blocks the next one for the full window.
            if (now - lastSocketRestartTime < 120000L) {
                return;
            }
            lastSocketRestartTime = now;
        }
        we2 currentUser = FirebaseAuth.getInstance().c();
        if (currentUser != null) {
            Task tokenTask = currentUser.y(false);
            if (tokenTask != null) {
                RetryCallback retryCallback = new RetryCallback(appVersion, 0);
                Task successTask = tokenTask.addOnSuccessListener(new SuccessListener(retryCallback, 11));
                if (successTask != null) {
                    successTask.addOnFailureListener(new FailureListener(appVersion));
                }
            }
        }
        // This runs even when there is no current user or y(false) gives no task.
        AppVerificationToken.g(appVersion, new RetryCallback(appVersion, 1));
    }

    public void cancelAutoSync(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (this) {
            // Zeroing both stamps lets the next scheduleAutoSync pass its 60-second check right
            // away.
            lastSyncTime = 0;
            lastResetTime = 0;
        }
        x62.Y(appContext).V("honeypair_app_usage_auto_sync_periodic");
        x62.Y(appContext).V("honeypair_app_usage_auto_sync_now");
    }

    public void scheduleAutoSync(Context context) {
        // When any condition fails, both work names are cancelled and the throttle stamps are
        // zeroed, so enabling again can schedule at once.
        if (!isAutoSyncEnabled(context)) {
            cancelAutoSync(context);
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (this) {
            // There is at most one scheduling attempt per 60 seconds. The stamp is taken before
            // enqueueing, and cancelAutoSync zeroes it.
            if (now - lastSyncTime < 60000) {
                return;
            }
            lastSyncTime = now;
        }
        Context app = context.getApplicationContext();
        Object defaultNetworkRequest = x31.b;
        LinkedHashSet triggers = new LinkedHashSet<>();
        // The work's constraints ask for network type CONNECTED.
        i41 networkType = i41.CONNECTED;
        x31 networkRequest = new x31(null);
        Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? ym.f0(triggers) : g60.a;
        ct constraints = new ct(networkRequest, networkType, false, false, false, false, -1L, -1L, contentTriggers);
        e51 periodicBuilder = new k91(AppUsageAutoSyncWorker.class);
        // every two hours with a twenty-minute flex window
        ((WorkSpec) periodicBuilder.c).setPeriodic(7200000L, 1200000L);
        ((WorkSpec) periodicBuilder.c).constraints = constraints;
        l91 request = (l91) ((k91) periodicBuilder.f(60L)).b();
        // The name is the same one cancelAutoSync passes to V.
        x62.Y(app).W("honeypair_app_usage_auto_sync_periodic", request);
    }

    public void logVerbose(String text) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", text, null);
        }
    }

    public void logWarning(String text, Exception cause) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", text, cause);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
