/*
 * One Function1 whose kind selects how a single input is mapped. Case 0 scrubs a log string, 1
 * capitalizes the first character and 2 reads a package name from a ResolveInfo. Cases 3 to 6 are
 * predicates and a byte formatter, and 9 appends a marker. Case 7 and cases 8 and 10 to 28 turn a
 * JSONObject response into result objects, filling in defaults for absent keys. Each case casts
 * its argument to the type it expects, so the wrong input type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

public final class ResponseMapper2 implements Function1 {
    /**
     * Fixed at construction, it alone decides the mapping, so each kind must be paired with the
     * input type its case casts to.
     */
    public final int kind;

    public ResponseMapper2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                str.getClass();
                DiagnosticLogger diagnosticLogger = DiagnosticLogger.INSTANCE;
                // The filters run in a fixed order, each on the previous one's output: URLs become
                // [url], two path filters produce [path], and textFilter's matches become [id].
                String replaceAll = DiagnosticLogger.urlFilter.replace(str, "[url]");
                String replaceAll2 = DiagnosticLogger.pathFilter.replace(replaceAll, "[path]");
                String replaceAll3 = DiagnosticLogger.storagePathFilter.replace(replaceAll2, "[path]");
                return DiagnosticLogger.textFilter.replace(replaceAll3, "[id]");
            case 1:
                String str2 = (String) obj;
                str2.getClass();
                // An empty string, or one whose first character is not lowercase, comes back
                // unchanged.
                if (str2.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt2 = str2.charAt(0);
                    if (Character.isLowerCase(charAt2)) {
                        String valueOf = String.valueOf(charAt2);
                        valueOf.getClass();
                        Locale locale = Locale.ROOT;
                        // Locale.ROOT keeps the result independent of the device language.
                        // Upper-casing one character can yield several; for example, 'ß' becomes
                        // "SS".
                        String upperCase = valueOf.toUpperCase(locale);
                        upperCase.getClass();
                        if (upperCase.length() > 1) {
                            // For a multi-character result, the first character stays upper and
                            // the rest is lower-cased. Thus "ßx" becomes "Ssx", while the single
                            // character code compared here keeps its full upper-cased form.
                            if (charAt2 != 329) {
                                StringBuilder sb2 = new StringBuilder();
                                char charAt3 = upperCase.charAt(0);
                                String substring = upperCase.substring(1);
                                substring.getClass();
                                String lowerCase = substring.toLowerCase(locale);
                                lowerCase.getClass();
                                upperCase = sb2.append(charAt3).append(lowerCase).toString();
                            }
                            sb.append((Object) upperCase);
                            String substring2 = str2.substring(1);
                            substring2.getClass();
                            sb.append((Object) substring2);
                            return sb.toString();
                        }
                        // A single-character upper form is replaced by Character.toTitleCase, so
                        // "abc" becomes "Abc".
                        upperCase = String.valueOf(Character.toTitleCase(charAt2));
                        sb.append((Object) upperCase);
                        String substring22 = str2.substring(1);
                        substring22.getClass();
                        sb.append((Object) substring22);
                        return sb.toString();
                    }
                }
                return str2;
            case 2:
                ActivityInfo activityInfo = ((ResolveInfo) obj).activityInfo;
                // A ResolveInfo without activityInfo maps to null.
                if (activityInfo != null) {
                    str2 = activityInfo.packageName;
                    return str2;
                }
                str2 = null;
                return str2;
            case 3:
                ((String) obj).getClass();
                return Boolean.valueOf(!StringUtils.isBlank((CharSequence) obj));
            case 4:
                String str3 = ((RecordEntry) obj).name;
                return AllowedSet.values.contains(str3);
            case 5:
                ((TimedItem) obj).getClass();
                // Only a strictly positive timestamp passes; 0 and negative values give false.
                return Boolean.valueOf(((TimedItem) obj).timestamp > 0);
            case 6:
                ((Byte) obj).byteValue();
                // Formats the byte as two lowercase hex digits. A negative Byte prints its
                // unsigned byte value, so -1 gives "ff" and 10 gives "0a".
                return String.format("%02x", Arrays.copyOf(new Object[]{obj}, 1));
            case 7:
                ((JSONObject) obj).getClass();
                // generatedAt defaults to 0. The partner account is parsed only when that key
                // holds an object and is null otherwise, while me is always passed to
                // parsePartnerAccount, even as null.
                return new PackageSnapshot(((JSONObject) obj).optLong("generatedAt", 0), BackendApi.parsePartnerAccount("Me", ((JSONObject) obj).optJSONObject("me")), ((JSONObject) obj).optJSONObject("partner") == null ? null : BackendApi.parsePartnerAccount("Partner", ((JSONObject) obj).optJSONObject("partner")), BackendApi.parsePackages(((JSONObject) obj).optJSONArray("packages")));
            case 8:
                ((JSONObject) obj).getClass();
                // durationMs defaults to 300000 ms, which is five minutes. optString returns
                // missing ringId or message as empty strings, not null.
                return new RingResult(((JSONObject) obj).optLong("durationMs", 300000), ((JSONObject) obj).optString("ringId"), ((JSONObject) obj).optString("message"), ((JSONObject) obj).optBoolean("ok", false));
            case 9:
                ((String) obj).getClass();
                return ((String) obj).concat("=...");
            case 10:
                ((JSONObject) obj).getClass();
                // Builds a verified state with true as the first argument, a trimmed email and
                // verifiedAt defaulting to 0.
                String trimmedEmail = StringUtils.trim(((JSONObject) obj).optString("email")).toString();
                long optLong = ((JSONObject) obj).optLong("verifiedAt", 0);
                return new VerificationState(true, trimmedEmail, 0, optLong);
            case 11:
                ((JSONObject) obj).getClass();
                return new RingResult(((JSONObject) obj).optLong("durationMs", 300000), ((JSONObject) obj).optString("ringId"), ((JSONObject) obj).optString("message"), ((JSONObject) obj).optBoolean("ok", false));
            case 12:
                ((JSONObject) obj).getClass();
                return BackendApi.parseProfile((JSONObject) obj);
            case 13:
                ((JSONObject) obj).getClass();
                // The email is trimmed before it is stored, and a missing expiresAt becomes 0.
                return new VerificationState(StringUtils.trim(((JSONObject) obj).optString("email")).toString(), ((JSONObject) obj).optLong("expiresAt", 0), 0, false, 12);
            case 14:
                ((JSONObject) obj).getClass();
                return BackendApi.parseProfile((JSONObject) obj);
            case 15:
                ((JSONObject) obj).getClass();
                return BackendApi.parseBlockSnapshot(((JSONObject) obj).optJSONObject("blocks"));
            case 16:
                ((JSONObject) obj).getClass();
                // Same shape as the other RingResult cases, but the boolean comes from accepted
                // rather than ok.
                return new RingResult(((JSONObject) obj).optLong("durationMs", 300000), ((JSONObject) obj).optString("ringId"), ((JSONObject) obj).optString("message"), ((JSONObject) obj).optBoolean("accepted", false));
            case 17:
                ((JSONObject) obj).getClass();
                // Missing socket or notification objects are replaced by empty ones, so delivered,
                // socketCount and sent fall back to false, 0 and false.
                JSONObject optJSONObject = ((JSONObject) obj).optJSONObject("socket");
                if (optJSONObject == null) {
                    optJSONObject = new JSONObject();
                }
                JSONObject optJSONObject2 = ((JSONObject) obj).optJSONObject("notification");
                if (optJSONObject2 == null) {
                    optJSONObject2 = new JSONObject();
                }
                return new SocketNotifyResult(((JSONObject) obj).optString("requestId"), ((JSONObject) obj).optString("partnerUid"), ((JSONObject) obj).optLong("requestedAt", 0), optJSONObject.optBoolean("delivered", false), optJSONObject.optInt("socketCount", 0), optJSONObject2.optBoolean("sent", false), ((JSONObject) obj).optString("message"));
            case 18:
                ((JSONObject) obj).getClass();
                return new VerificationState(StringUtils.trim(((JSONObject) obj).optString("email")).toString(), 0, ((JSONObject) obj).optLong("verifiedAt", 0), false, 8);
            case 19:
                ((JSONObject) obj).getClass();
                JSONObject optJSONObject3 = ((JSONObject) obj).optJSONObject("attempt");
                if (optJSONObject3 == null) {
                    optJSONObject3 = new JSONObject();
                }
                String optString = optJSONObject3.optString("attemptId");
                String optString2 = optJSONObject3.optString("taskId");
                String optString3 = optJSONObject3.optString("categoryId");
                JSONObject optJSONObject4 = ((JSONObject) obj).optJSONObject("task");
                // taskType falls back to content both when the task object is missing and when it
                // lacks the key.
                String optString4 = optJSONObject4 == null ? null : optJSONObject4.optString("taskType", "content");
                if (optString4 == null) {
                    optString4 = "content";
                }
                // Attempt fields come from the nested attempt object, empty if absent, while
                // openUrl is read from the top level.
                double optDouble = optJSONObject3.optDouble("rewardCoins", 0.0d);
                String optString5 = ((JSONObject) obj).optString("openUrl");
                optString5.getClass();
                return new TaskAttempt(optString, optString2, optString3, optString4, optDouble, optString5, optJSONObject3.optLong("countdownSeconds", 0));
            case 20:
                ((JSONObject) obj).getClass();
                return new RingResult(((JSONObject) obj).optLong("durationMs", 300000), ((JSONObject) obj).optString("ringId"), ((JSONObject) obj).optString("message"), ((JSONObject) obj).optBoolean("ok", false));
            case 21:
                ((JSONObject) obj).getClass();
                return new NotificationResult(((JSONObject) obj).optBoolean("delivered", false), ((JSONObject) obj).optString("title"), ((JSONObject) obj).optString("message"));
            case 22:
                ((JSONObject) obj).getClass();
                return new VerificationState(StringUtils.trim(((JSONObject) obj).optString("email")).toString(), 0, ((JSONObject) obj).optLong("verifiedAt", 0), false, 8);
            case 23:
                ((JSONObject) obj).getClass();
                // balance defaults to 0.0, and the package is parsed only when present, otherwise
                // null.
                double optDouble2 = ((JSONObject) obj).optDouble("balance", 0.0d);
                PremiumState parsePremium = BackendApi.parsePremium(((JSONObject) obj).optJSONObject("premium"));
                PremiumState parsePremium2 = BackendApi.parsePremium(((JSONObject) obj).optJSONObject("targetPremium"));
                String optString6 = ((JSONObject) obj).optString("targetAccountId");
                optString6.getClass();
                return new BalanceState(optDouble2, parsePremium, parsePremium2, optString6, ((JSONObject) obj).optJSONObject("package") == null ? null : BackendApi.parsePackage(((JSONObject) obj).optJSONObject("package")), ((JSONObject) obj).optString("message"));
            case 24:
                ((JSONObject) obj).getClass();
                return new VerificationState(StringUtils.trim(((JSONObject) obj).optString("email")).toString(), ((JSONObject) obj).optLong("expiresAt", 0), 0, ((JSONObject) obj).optBoolean("verified", false), 4);
            case 25:
                ((JSONObject) obj).getClass();
                // Any non-null JSONObject counts as success; its contents are not read.
                return Boolean.TRUE;
            case 26:
                ((JSONObject) obj).getClass();
                JSONObject optJSONObject5 = ((JSONObject) obj).optJSONObject("attempt");
                if (optJSONObject5 == null) {
                    optJSONObject5 = new JSONObject();
                }
                // A top-level key wins when present, then the matching attempt field, then 0. For
                // example, with no waitSeconds and an attempt countdownSeconds of 30, the window
                // waits 30 seconds.
                long optLong2 = ((JSONObject) obj).optLong("waitSeconds", optJSONObject5.optLong("countdownSeconds", 0));
                long optLong3 = ((JSONObject) obj).optLong("canCompleteAt", optJSONObject5.optLong("minVerifyAt", 0));
                long optLong4 = ((JSONObject) obj).optLong("expiresAt", optJSONObject5.optLong("expiresAt", 0));
                String optString7 = ((JSONObject) obj).optString("message");
                optString7.getClass();
                return new AttemptWindow(optLong2, optLong3, optLong4, optString7);
            case 27:
                ((JSONObject) obj).getClass();
                return new BalanceMessage(((JSONObject) obj).optDouble("balance", 0.0d), ((JSONObject) obj).optString("message"));
            case 28:
                ((JSONObject) obj).getClass();
                // partnerPackagesEnabled defaults to true, unlike the other boolean defaults here.
                // The two package arrays are parsed separately.
                return new PackageList(((JSONObject) obj).optDouble("balance", 0.0d), BackendApi.parsePremium(((JSONObject) obj).optJSONObject("premium")), BackendApi.parsePackages(((JSONObject) obj).optJSONArray("packages")), ((JSONObject) obj).optBoolean("partnerPackagesEnabled", true), BackendApi.parsePackages(((JSONObject) obj).optJSONArray("partnerPackages")));
            default:
                ((JSONObject) obj).getClass();
                return Boolean.TRUE;
        }
    }

    public ResponseMapper2(Object obj, int i) {
        this.kind = i;
    }
}
