/*
 * Gathers static helpers and a kind-switched object in one class. An instance differs from another
 * only by kind: a, c and e supply a default value, write a value to a stream and read it back,
 * with kind 14 using the DataStore preferences proto and every other kind using JSON
 * SessionConfigs, while n picks an executor from a component container. The static methods parse
 * protobuf unknown fields, log analytics events with shared context params, list this app's
 * processes and check whether auto sync may run. Three volatile time stamps are static, so all
 * instances share them, and each is checked and set under the lock of the instance called, giving
 * throttling windows for scheduling sync, hard resets and token refreshes.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.UncloseableOutputStream;
import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.dallerio.honeypair.AppUsageAutoSyncWorker;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.serialization.json.Json;

/**
 * Behaviour depends on kind. a, c and e handle kind 14 as a preferences proto and every other kind
 * as JSON SessionConfigs. n handles kind 5 apart from all the rest.
 */
public final class AppHelper implements ut, to, wm1, i11, su0 {
    /**
     * Each constant is an instance fixed to one kind. Only kinds 5 and 14 change behaviour in the
     * shown switches, so every other constant takes the default branch of a, c, e and n whatever
     * its name says.
     */
    public static final AppHelper PREFERENCES = new AppHelper(1);
    public static final AppHelper SESSION_CONFIGS = new AppHelper(2);
    public static final AppHelper CRASH_LOG = new AppHelper(3);
    public static final AppHelper ANALYTICS_EVENTS = new AppHelper(4);
    public static final AppHelper USER_PROPERTIES = new AppHelper(5);
    public static final AppHelper SCREEN_EVENTS = new AppHelper(6);
    public static final AppHelper SYNC_EVENTS = new AppHelper(7);
    /**
     * Wall-clock millis of the last call scheduleAutoSync let through, with zero meaning none.
     * Because now minus zero is far above 60000, a zero stamp never holds a call back, and
     * cancelAutoSync puts it back to zero.
     */
    public static volatile long lastSyncTime = 0;
    /**
     * Cleared together with lastSyncTime by cancelAutoSync.
     */
    public static volatile long lastResetTime = 0;
    public static final AppHelper PROCESS_EVENTS = new AppHelper(9);
    public static final AppHelper NETWORK_EVENTS = new AppHelper(10);
    public static final AppHelper AUTH_EVENTS = new AppHelper(11);
    public static final AppHelper DATABASE_EVENTS = new AppHelper(12);
    public static final AppHelper WORK_EVENTS = new AppHelper(13);
    public static final AppHelper LANGUAGE_EVENTS = new AppHelper(14);
    public static final AppHelper SHARING_EVENTS = new AppHelper(15);
    public static final AppHelper RETRY_EVENTS = new AppHelper(16);
    /**
     * One SessionConfigs with every field null, returned by a for every kind but 14, so all those
     * kinds hand out the same instance.
     */
    public static final SessionConfigs EMPTY_CONFIG = new SessionConfigs(null, null, null, null, null);
    public static final AppHelper CONNECTIVITY_EVENTS = new AppHelper(17);
    public static final AppHelper LOG_EVENTS = new AppHelper(18);
    public static final AppHelper SOCKET_EVENTS = new AppHelper(19);
    public static final AppHelper CACHE_EVENTS = new AppHelper(20);
    /**
     * Millis of the last real offline and online cycle in hardResetRealtime; the 30-second window
     * there is measured from this stamp.
     */
    public static volatile long lastHardResetTime = 0;
    /**
     * Stamped by refreshAuthToken each time it goes ahead; calls within 120 seconds of it return
     * at once.
     */
    public static volatile long lastSocketRestartTime = 0;
    public static final AppHelper SNAPSHOT_EVENTS = new AppHelper(23);
    public static final AppHelper FALLBACK_EVENTS = new AppHelper(24);
    // The stored value cases in the order of e's switch (1 to 9).
    private static final List VALUE_CASES = Arrays.asList(PreferencesProto.Value.ValueCase.BOOLEAN,
            PreferencesProto.Value.ValueCase.FLOAT, PreferencesProto.Value.ValueCase.DOUBLE,
            PreferencesProto.Value.ValueCase.INTEGER, PreferencesProto.Value.ValueCase.LONG,
            PreferencesProto.Value.ValueCase.STRING, PreferencesProto.Value.ValueCase.STRING_SET,
            PreferencesProto.Value.ValueCase.BYTES, PreferencesProto.Value.ValueCase.VALUE_NOT_SET);
    /**
     * Chooses the branch taken in a, c, e and n, and is fixed when the instance is built.
     */
    public final int kind;

    public AppHelper(int i) {
        this.kind = i;
    }

    /**
     * Opens the private-mode (0) preferences file named by a fixed prefix plus channelId, so each
     * channel id gets its own file and the same id always reopens the same one.
     */
    public static SharedPreferences browserSignInStore(Context context, String channelId) {
        return context.getSharedPreferences("com.google.firebase.auth.internal.browserSignInSessionStore." + channelId, 0);
    }

    /**
     * Removes every key found in a getAll snapshot through one editor and applies once, so the
     * removals land together and apply writes to disk asynchronously. An empty store still leads
     * to one apply that changes nothing.
     */
    public static void clearPreferences(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Reads one field whose tag is already in reader.tag and stores it in fields under a tag
     * rebuilt from the field number shifted left 3 with the wire type in the low bits. It returns
     * true to keep reading and false only for an end-group tag inside a group, and every error
     * throws MessageParseException. depth counts open groups and starts at 0 for a top-level call.
     */
    public static boolean mergeUnknownField(int depth, WireReader reader, Object fields) throws IOException {
        int tag = reader.tag;
        WireInput input = (WireInput) reader.input;
        // The low three bits hold the wire type and the rest the field number; tag 26 gives field
        // 3 and wire type 2, a length-delimited value stored as bytes.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        switch (wireType) {
            case 0: {
                reader.requireWireType(0);
                long value = input.readUInt64();
                ((UnknownFieldSetLite) fields).storeField(fieldNumber << 3, value);
                return true;
            }
            case 1: {
                reader.requireWireType(1);
                long value = input.readFixed64();
                ((UnknownFieldSetLite) fields).storeField(fieldNumber << 3 | 1, value);
                return true;
            }
            case 2: {
                ByteString bytes = reader.readBytes();
                ((UnknownFieldSetLite) fields).storeField(fieldNumber << 3 | 2, bytes);
                return true;
            }
            case 3: {
                UnknownFieldSetLite group = UnknownFieldSetLite.newInstance();
                // A group's start and end tags share the field number and differ only in wire
                // type, 3 and 4. For field 2, groupTag is 16, the start tag 19 and the end tag 20.
                int groupTag = fieldNumber << 3;
                int endTag = groupTag | 4;
                int nextDepth = depth + 1;
                // The limit is checked before recursing. A top-level call at depth 0 allows 99
                // nested groups, and the 100th one throws.
                if (nextDepth >= 100) {
                    throw new MessageParseException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                }
                // read the group's fields until its end tag
                while (reader.nextField() != Integer.MAX_VALUE && mergeUnknownField(nextDepth, reader, group)) {}
                // The loop above ends at end of input, where nextField gives Integer.MAX_VALUE, or
                // when the recursive call returns false for an end-group tag. Only the exact end
                // tag of this group is accepted; any other tag left in reader.tag fails here.
                if (endTag != reader.tag) {
                    throw new MessageParseException("Protocol message end-group tag did not match expected tag.");
                }
                // The finished group is frozen by clearing isMutable and is then stored as one
                // value under the start-group tag, wire type 3.
                if (group.isMutable) {
                    group.isMutable = false;
                }
                ((UnknownFieldSetLite) fields).storeField(groupTag | 3, group);
                return true;
            }
            // An end-group tag at depth 0 has no open group to close and is an error. Deeper down,
            // returning false hands control back to the group loop in case 3, which checks that
            // the tag matches.
            case 4:
                if (depth == 0) {
                    throw new MessageParseException("Protocol message end-group tag did not match expected tag.");
                }
                return false;
            // Wire type 5 is a four-byte value, stored under the field number with wire type 5.
            case 5: {
                reader.requireWireType(5);
                int value = input.readFixed32();
                ((UnknownFieldSetLite) fields).storeField(5 | fieldNumber << 3, value);
                return true;
            }
            // Only wire types 0 to 5 are handled, so 6 and 7 are rejected.
            default:
                throw MessageParseException.invalidWireType();
        }
    }

    /**
     * Returns the unknown-field set a parser may add to, putting a new one on the message first
     * when it still holds the shared default.
     */
    public static UnknownFieldSetLite getMutableUnknownFields(Object message) {
        GeneratedMessageLite lite = (GeneratedMessageLite) message;
        UnknownFieldSetLite unknownFields = lite.unknownFieldSet;
        // DEFAULT_INSTANCE is compared by identity. It is replaced with a new instance stored on the message
        // before anything is added, so the shared DEFAULT_INSTANCE is never written to.
        if (unknownFields == UnknownFieldSetLite.DEFAULT_INSTANCE) {
            unknownFields = UnknownFieldSetLite.newInstance();
            lite.unknownFieldSet = unknownFields;
        }
        return unknownFields;
    }

    public static UnknownFieldSetLite getMutableUnknownFieldSet(Object message) {
        GeneratedMessageLite lite = (GeneratedMessageLite) message;
        UnknownFieldSetLite unknownFields = lite.unknownFieldSet;
        // The same replacement as in getMutableUnknownFields.
        if (unknownFields == UnknownFieldSetLite.DEFAULT_INSTANCE) {
            unknownFields = UnknownFieldSetLite.newInstance();
            lite.unknownFieldSet = unknownFields;
        }
        return unknownFields;
    }

    /**
     * This is the same walk as mergeUnknownField. Here, errors go through MessageParseException.raise,
     * which throws; the return false after each call is never reached.
     */
    public static boolean mergeUnknownFieldSet(int depth, WireReader reader, Object fields) throws IOException {
        WireInput input = (WireInput) reader.input;
        int tag = reader.tag;
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        switch (wireType) {
            case 0: {
                reader.requireWireType(0);
                long value = input.readUInt64();
                ((UnknownFieldSetLite) fields).storeField(fieldNumber << 3, value);
                return true;
            }
            case 1: {
                reader.requireWireType(1);
                long value = input.readFixed64();
                ((UnknownFieldSetLite) fields).storeField(fieldNumber << 3 | 1, value);
                return true;
            }
            case 2: {
                ByteString bytes = reader.readBytes();
                ((UnknownFieldSetLite) fields).storeField(fieldNumber << 3 | 2, bytes);
                return true;
            }
            case 3: {
                UnknownFieldSetLite group = UnknownFieldSetLite.newInstance();
                int groupTag = fieldNumber << 3;
                int nextDepth = depth + 1;
                // The same 100-level limit as mergeUnknownField, with the check turned around so
                // the normal path sits inside the if.
                if (nextDepth < 100) {
                    // read the group's fields until its end tag
                    while (reader.nextField() != Integer.MAX_VALUE && mergeUnknownFieldSet(nextDepth, reader, group)) {}
                    if ((groupTag | 4) == reader.tag) {
                        if (group.isMutable) {
                            group.isMutable = false;
                        }
                        ((UnknownFieldSetLite) fields).storeField(groupTag | 3, group);
                        return true;
                    }
                    MessageParseException.raise("Protocol message end-group tag did not match expected tag.");
                    return false;
                }
                MessageParseException.raise("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                return false;
            }
            // As in mergeUnknownField, false goes back to the enclosing group loop, which checks
            // the tag; at depth 0 the tag is an error.
            case 4:
                if (depth != 0) {
                    return false;
                }
                MessageParseException.raise("Protocol message end-group tag did not match expected tag.");
                return false;
            case 5: {
                reader.requireWireType(5);
                int value = input.readFixed32();
                ((UnknownFieldSetLite) fields).storeField(5 | fieldNumber << 3, value);
                return true;
            }
            default:
                MessageParseException.raise("Protocol message tag had invalid wire type.");
                return false;
        }
    }

    /**
     * Returns true only when both PrefsHelper checks and both NotificationStore checks pass on the
     * application context. They run left to right and short-circuit, so a false partner check
     * skips the usage-access calls. scheduleAutoSync uses the result to choose between enqueuing
     * and cancelling.
     */
    public static boolean isAutoSyncEnabled(Context context) {
        Context appContext = context.getApplicationContext();
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        return PrefsHelper.isPartnerConnected(appContext) && PrefsHelper.hasPartner(appContext) && NotificationStore.isUsageAccessGranted(appContext)
                && NotificationStore.hasUsageAccess(appContext);
    }

    /**
     * Every character outside A-Z, a-z, 0-9 and _ becomes _, and leading and trailing underscores
     * are then dropped before the result is cut to 40 characters. For example, "-hp lang!" becomes
     * "_hp_lang_" and then "hp_lang".
     */
    public static String sanitizeEventName(String s) {
        // The pattern is compiled again on each call. Every character it matches becomes one
        // underscore, so "a.b c" becomes "a_b_c".
        Pattern pattern = Pattern.compile("[^A-Za-z0-9_]");
        String replaceAll = pattern.matcher(s).replaceAll("_");
        // strip leading and trailing underscores
        int start = 0;
        int end = replaceAll.length() - 1;
        boolean startFound = false;
        // The loop first moves start past leading underscores; after the first other character it
        // moves end back past trailing ones. An all-underscore string leaves start past end, and
        // the substring is empty.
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
        // The cut to 40 characters comes after the trim, so a long name is cut to exactly 40
        // characters.
        String result = StringsKt.take(replaceAll.subSequence(start, end + 1).toString(), 40);
        // A blank result becomes hp_event; "!!!" turns into "___", trims to "" and so yields
        // hp_event.
        return StringsKt.isBlank(result) ? "hp_event" : result;
    }

    /**
     * Builds the params every logEvent call adds: a fixed version code and name, yes or no for
     * paired and sharing_enabled, and the language. String values are trimmed and cut to 100
     * characters. sharing_enabled is yes only when both NotificationStore checks pass.
     */
    public static Bundle buildEventBundle(Context context) {
        Bundle bundle = new Bundle();
        bundle.putLong("version_code", 19L);
        bundle.putString("version_name", StringsKt.take(StringsKt.trim("3.0").toString(), 100));
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        bundle.putString("paired", PrefsHelper.isPartnerConnected(context) ? "yes" : "no");
        bundle.putString("sharing_enabled", NotificationStore.isUsageAccessGranted(context) && NotificationStore.hasUsageAccess(context) ? "yes" : "no");
        bundle.putString("language", StringsKt.take(StringsKt.trim(PrefsHelper.getLanguage(context)).toString(), 100));
        return bundle;
    }

    /**
     * Lists running processes that share this app's uid as ProcessDetails, marking as default the
     * one whose name equals the app's main processName. A missing ActivityManager or a null list
     * gives an empty result, and null entries are dropped. A process with a null name makes the
     * whole method return null rather than a partial list.
     */
    public static ArrayList getAppProcesses(Context context) {
        int callingUid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        // "activity" is the system service name for ActivityManager; a service of any other type
        // is treated as absent.
        Object service = context.getSystemService("activity");
        ActivityManager am;
        if (service instanceof ActivityManager) {
            am = (ActivityManager) service;
        } else {
            am = null;
        }
        Iterable running;
        if (am == null || (running = am.getRunningAppProcesses()) == null) {
            running = CollectionsKt.emptyList();
        }
        ArrayList nonNull = new ArrayList<>();
        for (Object process : running) {
            if (process != null) {
                nonNull.add(process);
            }
        }
        ArrayList sameUid = new ArrayList<>();
        for (Object process : nonNull) {
            if (((ActivityManager.RunningAppProcessInfo) process).uid == callingUid) {
                sameUid.add(process);
            }
        }
        // The result list is presized to the number of same-uid processes.
        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sameUid, 10));
        for (Object process : sameUid) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) process;
            ProcessDetails.Builder builder = new ProcessDetails.Builder();
            String name = info.processName;
            if (name == null) {
                ProtoLog.i("Null processName");
                return null;
            }
            builder.processName = name;
            builder.pid = info.pid;
            // setBits gets bits 1, 2 and 4 as pid, importance and defaultProcess are filled, so all
            // three are set by the time build() runs.
            byte flags = (byte) (builder.setBits | 1);
            builder.importance = info.importance;
            builder.setBits = (byte) (flags | 2);
            builder.defaultProcess = Intrinsics.areEqual(name, processName);
            builder.setBits |= 4;
            result.add(builder.build());
        }
        return result;
    }

    /**
     * The param key goes through sanitizeEventName, which leaves "language" as it is, and the
     * value is the trimmed selection cut to 100 characters.
     */
    public static void logLanguageSelected(Activity activity, String selected) {
        Bundle bundle = new Bundle();
        bundle.putString(sanitizeEventName("language"), StringsKt.take(StringsKt.trim(selected).toString(), 100));
        logEvent(activity, "hp_language_selected", bundle);
    }

    /**
     * Builds a new Bundle from extras, so the caller's bundle gets no common params, then merges
     * buildEventBundle over it. Because putAll runs last, on a key both share, such as language,
     * the common value wins. The event name is sanitized before it is logged through the
     * application context's FirebaseAnalytics.
     */
    public static void logEvent(Context context, String eventName, Bundle extras) {
        Context appContext = context.getApplicationContext();
        Bundle params = new Bundle(extras);
        params.putAll(buildEventBundle(appContext));
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext.getApplicationContext());
        String name = sanitizeEventName(eventName);
        FirebaseAnalytics measurement = analytics;
        measurement.logEvent(name, params);
    }

    public static void logEventName(Context context, String eventName) {
        logEvent(context, eventName, new Bundle());
    }

    /**
     * Adds result as success or failure, logs the event and then sets the user properties again.
     */
    public static void logResult(Activity activity, String eventName, boolean success) {
        Bundle bundle = new Bundle();
        bundle.putString("result", success ? "success" : "failure");
        logEvent(activity, eventName, bundle);
        setUserProperties(activity);
    }

    /**
     * Sets the same four values buildEventBundle puts in its bundle, but as user properties. Here
     * language is cut to 100 characters without being trimmed first.
     */
    public static void setUserProperties(Context context) {
        Context appContext = context.getApplicationContext();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext.getApplicationContext());
        String versionName = StringsKt.take("3.0", 100);
        FirebaseAnalytics measurement = analytics;
        measurement.setUserProperty("version_name", versionName);
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        String paired = PrefsHelper.isPartnerConnected(appContext) ? "yes" : "no";
        measurement.setUserProperty("paired", paired);
        String sharingEnabled = NotificationStore.isUsageAccessGranted(appContext) && NotificationStore.hasUsageAccess(appContext) ? "yes" : "no";
        measurement.setUserProperty("sharing_enabled", sharingEnabled);
        String language = StringsKt.take(PrefsHelper.getLanguage(appContext), 100);
        measurement.setUserProperty("language", language);
    }

    /**
     * Sets or clears the analytics user id and then sets the user properties again.
     */
    public static void setUserId(Activity activity, String userId) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
        // A null or blank id is passed on as null.
        String id = userId == null || StringsKt.isBlank(userId) ? null : userId;
        FirebaseAnalytics measurement = analytics;
        measurement.setUserId(id);
        setUserProperties(activity);
    }

    @Override
    public Object a() {
        // Kind 14 starts from new empty preferences on every call. Every other kind shares the single
        // EMPTY_CONFIG instance.
        switch (this.kind) {
            case 14:
                return PreferencesFactory.createEmpty();
            default:
                return EMPTY_CONFIG;
        }
    }

    /**
     * Does nothing with its argument; d takes the same type and calls its j.
     */
    @Override
    public void b(zu0 value) {}

    /**
     * Writes obj in the format e reads back for the same kind, so a value written by one kind must
     * be read by an instance of that same kind.
     */
    @Override
    public void c(Object obj, UncloseableOutputStream output) throws IOException {
        switch (this.kind) {
            case 14:
                {
                    // Each entry becomes a proto Value chosen by the runtime type of its value,
                    // checked in the order Boolean, Float, Double, Integer, Long, String, Set,
                    // byte[]. The key's name becomes the map key.
                    Map map = ((Preferences) obj).asMap();
                    PreferencesProto.PreferenceMap.Builder pb = PreferencesProto.PreferenceMap.newBuilder();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Preferences.Key key = (Preferences.Key) entry.getKey();
                        Object value = entry.getValue();
                        String name = key.getName();
                        PreferencesProto.Value preferenceValue;
                        if (value instanceof Boolean) {
                            PreferencesProto.Value.Builder builder = PreferencesProto.Value.newBuilder();
                            boolean booleanValue = (Boolean) value;
                            builder.setBoolean(booleanValue);
                            preferenceValue = builder.build();
                        } else if (value instanceof Float) {
                            PreferencesProto.Value.Builder builder = PreferencesProto.Value.newBuilder();
                            float floatValue = ((Number) value).floatValue();
                            builder.setFloat(floatValue);
                            preferenceValue = builder.build();
                        } else if (value instanceof Double) {
                            PreferencesProto.Value.Builder builder = PreferencesProto.Value.newBuilder();
                            double doubleValue = ((Number) value).doubleValue();
                            builder.setDouble(doubleValue);
                            preferenceValue = builder.build();
                        } else if (value instanceof Integer) {
                            PreferencesProto.Value.Builder builder = PreferencesProto.Value.newBuilder();
                            int intValue = ((Number) value).intValue();
                            builder.setInteger(intValue);
                            preferenceValue = builder.build();
                        } else if (value instanceof Long) {
                            PreferencesProto.Value.Builder builder = PreferencesProto.Value.newBuilder();
                            long longValue = ((Number) value).longValue();
                            builder.setLong(longValue);
                            preferenceValue = builder.build();
                        } else if (value instanceof String) {
                            PreferencesProto.Value.Builder builder = PreferencesProto.Value.newBuilder();
                            String stringValue = (String) value;
                            builder.setString(stringValue);
                            preferenceValue = builder.build();
                        } else if (value instanceof Set) {
                            PreferencesProto.Value.Builder builder = PreferencesProto.Value.newBuilder();
                            PreferencesProto.StringSet.Builder setBuilder = PreferencesProto.StringSet.newBuilder();
                            Set set = (Set) value;
                            setBuilder.addAllStrings(set);
                            builder.setStringSet(setBuilder.build());
                            preferenceValue = builder.build();
                        } else {
                            // Other value types go to Assert.fail; if that returns, the method
                            // returns and nothing is written to output.
                            if (!(value instanceof byte[])) {
                                Assert.fail("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                                return;
                            }
                            PreferencesProto.Value.Builder builder = PreferencesProto.Value.newBuilder();
                            byte[] byteArray = (byte[]) value;
                            // copyFrom takes a copy of the array, so changing the stored array
                            // later does not change the proto.
                            androidx.datastore.preferences.protobuf.ByteString copyFrom = androidx.datastore.preferences.protobuf.ByteString.copyFrom(byteArray, 0, byteArray.length);
                            builder.setBytes(copyFrom);
                            preferenceValue = builder.build();
                        }
                        pb.putPreferences(name, preferenceValue);
                    }
                    PreferencesProto.PreferenceMap proto = pb.build();
                    int size = proto.getSerializedSize();
                    Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
                    // The buffer is the serialized size capped at 4096 bytes: a 100-byte map gets
                    // a 100-byte buffer and a 10000-byte map gets 4096.
                    int bufferSize = size > 4096 ? 4096 : size;
                    CodedOutputStream stream = CodedOutputStream.newInstance(output, bufferSize);
                    proto.writeTo(stream);
                    // Buffered bytes reach output only after flush, so the flush is needed once
                    // anything has been written.
                    if (stream.getTotalBytesWritten() > 0) {
                        stream.flush();
                    }
                    return;
                }
            default:
                {
                    // For the default kinds, the JSON text of the SessionConfigs is encoded as
                    // UTF-8 and written straight to the underlying file stream.
                    SessionConfigs config = (SessionConfigs) obj;
                    byte[] bytes = Json.Default.encodeToString(SessionConfigs.Companion.serializer(), config).getBytes(Charsets.UTF_8);
                    output.getFileOutputStream().write(bytes);
                    return;
                }
        }
    }

    /**
     * Only forwards to value.j().
     */
    @Override
    public void d(zu0 value) {
        value.j();
    }

    /**
     * Reads the stream back into this kind's value. Every throwable goes through rethrow, so
     * CorruptionException and IO errors leave the method without a throws clause.
     */
    @Override
    public Object e(FileInputStream stream) {
        try {
            switch (this.kind) {
                case 14:
                    {
                        PreferencesProto.PreferenceMap preferencesProto;
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // parseFrom reads the whole stream as one PreferenceMap; a malformed
                            // one is turned into CorruptionException.
                            preferencesProto = PreferencesProto.PreferenceMap.parseFrom(stream);
                        } catch (InvalidProtocolBufferException e) {
                            throw new CorruptionException("Unable to parse preferences proto.", e);
                        }
                        Preferences.Pair[] pairs = new Preferences.Pair[0];
                        MutablePreferences preferences = new MutablePreferences(new LinkedHashMap(), false);
                        Preferences.Pair[] pairsCopy = Arrays.copyOf(pairs, 0);
                        preferences.putAll(pairsCopy);
                        int length = pairsCopy.length;
                        MutablePreferences result = null;
                        if (length > 0) {
                            Preferences.Pair pair = pairsCopy[0];
                            throw null;
                        }
                        // Each stored entry is set into the mutable map under a new
                        // Preferences.Key built from its string name.
                        Map map = preferencesProto.getPreferencesMap();
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            String key = (String) entry.getKey();
                            PreferencesProto.Value value = (PreferencesProto.Value) entry.getValue();
                            PreferencesProto.Value.ValueCase valueCase = value.getValueCase();
                            // A null value case maps to -1 and fails as a null case, and case 9
                            // fails as unset. Any unlisted case calls Assert.unreachable, which
                            // throws.
                            switch (valueCase == null ? -1 : VALUE_CASES.indexOf(valueCase) + 1) {
                                case -1:
                                    throw new CorruptionException("Value case is null.", null);
                                // Each case number is a position in VALUE_CASES plus one; STRING
                                // sits at position 5 and so reaches case 6.
                                case 1:
                                    preferences.set(new Preferences.Key(key), value.getBoolean());
                                    continue;
                                case 2:
                                    preferences.set(new Preferences.Key(key), value.getFloat());
                                    continue;
                                case 3:
                                    preferences.set(new Preferences.Key(key), value.getDouble());
                                    continue;
                                case 4:
                                    preferences.set(new Preferences.Key(key), value.getInteger());
                                    continue;
                                case 5:
                                    preferences.set(new Preferences.Key(key), value.getLong());
                                    continue;
                                case 6:
                                    {
                                        Preferences.Key preferenceKey = new Preferences.Key(key);
                                        String stringValue = value.getString();
                                        preferences.set(preferenceKey, stringValue);
                                        continue;
                                    }
                                case 7:
                                    {
                                        Preferences.Key preferenceKey = new Preferences.Key(key);
                                        List strings = value.getStringSet().getStringsList();
                                        // The repeated strings become a Set, so duplicate strings
                                        // in the stored list collapse into one.
                                        preferences.set(preferenceKey, CollectionsKt.toSet(strings));
                                        continue;
                                    }
                                case 8:
                                    {
                                        Preferences.Key preferenceKey = new Preferences.Key(key);
                                        androidx.datastore.preferences.protobuf.ByteString bytes = value.getBytes();
                                        int size = bytes.size();
                                        byte[] byteArray;
                                        // Empty byte values reuse Internal.EMPTY_BYTE_ARRAY instead of
                                        // allocating a zero-length array.
                                        if (size == 0) {
                                            byteArray = androidx.datastore.preferences.protobuf.Internal.EMPTY_BYTE_ARRAY;
                                        } else {
                                            // A fresh array is filled by copying, so the returned
                                            // value does not share the proto's storage.
                                            byteArray = new byte[size];
                                            bytes.copyTo(byteArray, 0, 0, size);
                                        }
                                        preferences.set(preferenceKey, byteArray);
                                        continue;
                                    }
                                case 9:
                                    throw new CorruptionException("Value not set.", null);
                                default:
                                    Assert.unreachable();
                                    break;
                            }
                            return result;
                        }
                        // The result is a new MutablePreferences over a copy of the collected map,
                        // with true as its flag, separate from the one filled above.
                        Map values = preferences.asMap();
                        LinkedHashMap copy = new LinkedHashMap<>(values);
                        result = new MutablePreferences(copy, true);
                        return result;
                    }
                default:
                    // Whatever the decode throws becomes a CorruptionException that keeps the
                    // original as its cause.
                    try {
                        Json json = Json.Default;
                        // The whole stream is read and decoded as UTF-8, the same charset c
                        // writes with. Any failure here becomes CorruptionException.
                        byte[] bytes = ByteStreamsKt.readBytes(stream);
                        Charset charset = Charsets.UTF_8;
                        String str = new String(bytes, charset);
                        return (SessionConfigs) json.decodeFromString(SessionConfigs.Companion.serializer(), str);
                    } catch (Exception e2) {
                        throw new CorruptionException("Cannot parse session configs", e2);
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, CorruptionException included, is thrown again unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * With the android.util.Log levels, INFO (4), WARN, ERROR and ASSERT always pass; DEBUG (3)
     * and VERBOSE (2) pass only when the platform allows that level for the tag.
     */
    public boolean isLoggable(int level) {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    /**
     * Level 3 is DEBUG, so this writes only when the tag's log level allows debug output.
     */
    public void logDebug(String text) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", text, null);
        }
    }

    /**
     * Returns the entry from getAppProcesses whose pid matches this process. When none matches, it
     * builds one with importance 0, defaultProcess false and a name taken from the platform.
     */
    public ProcessDetails currentProcess(Context context) {
        int pid = android.os.Process.myPid();
        ArrayList processes = getAppProcesses(context);
        int size = processes.size();
        int index = 0;
        Object candidate;
        // A linear scan by pid. candidate is null only after the last element has been passed
        // without a match, which the null check below relies on.
        do {
            if (index >= size) {
                candidate = null;
                break;
            }
            candidate = processes.get(index);
            index++;
        } while (((ProcessDetails) candidate).pid != pid);
        ProcessDetails found = (ProcessDetails) candidate;
        if (found == null) {
            int sdk = Build.VERSION.SDK_INT;
            String name;
            // Above level 33, myProcessName gives the name. From 28, Application.getProcessName is
            // used with null turned into "", and older levels get "".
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
            ProcessDetails.Builder builder = new ProcessDetails.Builder();
            builder.processName = name;
            builder.pid = pid;
            byte flags = (byte) (builder.setBits | 1);
            builder.importance = 0;
            builder.defaultProcess = false;
            builder.setBits = (byte) ((byte) (flags | 2) | 4);
            return builder.build();
        }
        return found;
    }

    public void hardResetRealtime(RealtimeDatabase database, String source, String trigger) {
        // lastHardResetTime is checked and stamped under this instance's lock, while the offline
        // and online calls run outside it.
        long now = System.currentTimeMillis();
        synchronized (this) {
            // Within 30 seconds of the last hard reset, only database.goOnline() is tried and
            // refreshAuthToken is not reached. The stamp is not moved here, so the window counts
            // from the reset itself. With a reset at 100 s, a call at 125 s only requests online,
            // and a call at 131 s resets again.
            if (now - lastHardResetTime < 30000L) {
                DiagnosticLogger.info(source, trigger.concat("; hard reset already ran recently, requesting socket online"));
                Object outcome;
                try {
                    database.goOnline();
                    outcome = kotlin.Unit.INSTANCE;
                } catch (Throwable th) {
                    outcome = kotlin.ResultKt.createFailure(th);
                }
                // createFailure wraps the throwable as a kotlin.Result failure, so failure is its
                // exception, and null when goOnline returned normally.
                Throwable failure = outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null;
                if (failure != null) {
                    DiagnosticLogger.warn(source, "Could not request Realtime Database online", failure);
                }
                return;
            }
            lastHardResetTime = now;
        }
        DiagnosticLogger logger = DiagnosticLogger.INSTANCE;
        DiagnosticLogger.info(source, trigger.concat("; hard resetting Realtime Database connection"));
        Object outcome;
        try {
            // The connection is dropped and opened again.
            database.goOffline();
            database.goOnline();
            logger.info(source, "Realtime Database socket restart requested");
            outcome = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            outcome = kotlin.ResultKt.createFailure(th);
        }
        Throwable failure = outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null;
        if (failure != null) {
            DiagnosticLogger.error(source, "Could not restart Realtime Database socket", failure);
        }
        // Runs after every reset that was let through, whether or not the restart threw;
        // refreshAuthToken keeps its own 120-second window, so it may return at once.
        refreshAuthToken(source);
    }

    @Override
    public Object n(ComponentContainer container) {
        switch (this.kind) {
            case 5:
                {
                    // Kind 5 uses the blocking executor, and all other kinds the background
                    // one.
                    Object executor = container.get(Qualified.qualified(Blocking.class, Executor.class));
                    // ExecutorsKt.from wraps the executor as a coroutine dispatcher.
                    return ExecutorsKt.from((Executor) executor);
                }
            default:
                {
                    Object executor = container.get(Qualified.qualified(Background.class, Executor.class));
                    return ExecutorsKt.from((Executor) executor);
                }
        }
    }

    /**
     * Returns wz1.b whatever request is passed.
     */
    @Override
    public h11 o(bn1 request) {
        return wz1.b;
    }

    /**
     * Goes ahead at most once per 120 seconds: with one run at 0 s, a call at 90 s returns and a
     * call at 121 s runs. The stamp is set before any work, so a failed refresh also holds back
     * the next call for the full window.
     */
    public void refreshAuthToken(String appVersion) {
        long now = System.currentTimeMillis();
        synchronized (this) {
            if (now - lastSocketRestartTime < 120000L) {
                return;
            }
            lastSocketRestartTime = now;
        }
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            // getIdToken(false) asks for the current token without forcing a refresh; a success
            // listener wrapping a RetryCallback and a failure listener are attached when a task
            // comes back.
            Task tokenTask = currentUser.getIdToken(false);
            if (tokenTask != null) {
                RetryCallback retryCallback = new RetryCallback(appVersion, 0);
                Task successTask = tokenTask.addOnSuccessListener(new SuccessListener(retryCallback, 11));
                if (successTask != null) {
                    successTask.addOnFailureListener(new FailureListener(appVersion));
                }
            }
        }
        // This runs even when there is no current user or getIdToken(false) gives no task.
        AppVerificationToken.requestToken(appVersion, new RetryCallback(appVersion, 1));
    }

    /**
     * Zeroing both stamps under the lock lets the next scheduleAutoSync enqueue at once; both
     * unique work names are then cancelled, the periodic one and the "now" one, which
     * scheduleAutoSync never enqueues.
     */
    public void cancelAutoSync(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (this) {
            lastSyncTime = 0;
            lastResetTime = 0;
        }
        WorkManager.getInstance(appContext).cancelUniqueWork("honeypair_app_usage_auto_sync_periodic");
        WorkManager.getInstance(appContext).cancelUniqueWork("honeypair_app_usage_auto_sync_now");
    }

    public void scheduleAutoSync(Context context) {
        // When sync is not enabled, any scheduled work is cancelled instead, which also clears the
        // throttle stamp.
        if (!isAutoSyncEnabled(context)) {
            cancelAutoSync(context);
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (this) {
            // Calls within 60 seconds of the last one let through do nothing; with a stamp at 10
            // s, a call at 50 s returns and one at 71 s enqueues.
            if (now - lastSyncTime < 60000) {
                return;
            }
            lastSyncTime = now;
        }
        Context app = context.getApplicationContext();
        LinkedHashSet triggers = new LinkedHashSet<>();
        NetworkType networkType = NetworkType.CONNECTED;
        // Content URI triggers are only passed from level 24, and the trigger set is empty either
        // way.
        Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(triggers) : SetsKt.emptySet();
        // Only the network type is set, to a connected network; the four flags are false.
        Constraints constraints = new Constraints(networkType, false, false, false, false, -1L, -1L, contentTriggers);
        // every two hours with a twenty-minute flex window
        PeriodicWorkRequest.Builder periodicBuilder = new PeriodicWorkRequest.Builder(AppUsageAutoSyncWorker.class, 7200000L, TimeUnit.MILLISECONDS, 1200000L, TimeUnit.MILLISECONDS);
        ((WorkSpec) periodicBuilder.getWorkSpec$work_runtime_release()).constraints = constraints;
        // The first run waits 60 seconds. KEEP leaves work already enqueued under this name in
        // place, so repeated calls do not restart the two-hour period.
        PeriodicWorkRequest request = periodicBuilder.setInitialDelay(60L, TimeUnit.SECONDS).build();
        // The name is the same one cancelAutoSync cancels.
        WorkManager.getInstance(app).enqueueUniquePeriodicWork("honeypair_app_usage_auto_sync_periodic", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /**
     * Level 2 is VERBOSE, so this writes only when the tag's log level allows it.
     */
    public void logVerbose(String text) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", text, null);
        }
    }

    /**
     * Level 5 is WARN, which isLoggable always lets through, so the warning and its cause are
     * always written.
     */
    public void logWarning(String text, Exception cause) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", text, cause);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable is thrown as it is.
        // The RuntimeException return type lets callers write throw rethrow(...), which ends the
        // path for the compiler.
        throw (T) thrown;
    }
}
