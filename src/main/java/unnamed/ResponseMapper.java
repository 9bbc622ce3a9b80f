/*
 * Turns one JSON response object into a typed result, and the int given at construction picks
 * which shape to read. Most branches hand nested objects to static BackendApi parsers. The
 * partner, balance, reward and task branches build their results here. Reads use the org.json opt
 * getters, so a missing key falls back to a default instead of throwing: false, 0, an empty
 * string, or the explicit default passed in.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseMapper implements Function1 {
    public final int value;
    public final BackendApi parser;

    public ResponseMapper(BackendApi backendApi, int value) {
        this.value = value;
        this.parser = backendApi;
    }

    @Override
    public final Object invoke(Object obj) {
        JSONObject it = (JSONObject) obj;
        // The array loops in case 2, case 11 and the default branch all start from this index.
        // Sharing it is fine because each call runs exactly one case.
        int index = 0;
        // When its JSON array is absent, a list stays empty rather than null.
        List emptyList = EmptyList.INSTANCE;
        int i = this.value;
        // Several values read the same shape. Cases 3, 5, 7 and 10 all parse a profile from the
        // whole object, and cases 1 and 9 both read the premium object.
        switch (i) {
            case 0: {
                JSONObject optJSONObject = it.optJSONObject("blocks");
                AppBlocksState blockSnapshot = BackendApi.parseBlockSnapshot(optJSONObject);
                return blockSnapshot;
            }
            case 1: {
                JSONObject optJSONObject2 = it.optJSONObject("premium");
                PremiumState premium = BackendApi.parsePremium(optJSONObject2);
                return premium;
            }
            case 2: {
                boolean optBoolean = it.optBoolean("paired", false);
                String optString = it.optString("partnerUid");
                // A missing windowHours defaults to 24, and a missing timestamp defaults to 0.
                int optInt = it.optInt("windowHours", 24);
                long optLong = it.optLong("dayStart", 0L);
                long optLong2 = it.optLong("generatedAt", 0L);
                // The apps and mutualApps arrays go through the same entry parser.
                List parseAppEntries = BackendApi.parseAppEntries(it.optJSONArray("apps"));
                JSONArray optJSONArray = it.optJSONArray("usageDays");
                List usageDays = emptyList;
                if (optJSONArray != null) {
                    NotificationList h = ListUtils.createListBuilder();
                    int length = optJSONArray.length();
                    while (index < length) {
                        JSONObject optJSONObject3 = optJSONArray.optJSONObject(index);
                        // Array items that are not objects are skipped, because optJSONObject
                        // returns null for them.
                        if (optJSONObject3 != null) {
                            long optLong3 = optJSONObject3.optLong("dayStart", 0L);
                            // Days without a positive dayStart are dropped, so
                            // {"dayStart":0,"totalMs":500} adds nothing. A dayStart of 1000 with
                            // no other keys adds a day whose end, total, last use and sync time
                            // are all 0.
                            if (optLong3 > 0) {
                                h.add(new BalanceValue(optLong3, optJSONObject3.optLong("dayEnd", 0L), optJSONObject3.optLong("totalMs", 0L), optJSONObject3.optLong("lastUsedAt", 0L), optJSONObject3.optLong("usageSyncedAt", 0L)));
                            }
                        }
                        index++;
                    }
                    usageDays = ListUtils.build(h);
                }
                // Arguments go in this order: pairing flag, partner id, window, day start,
                // generation time, apps, usage days, mutual apps, block snapshot.
                return new PartnerAppData(optBoolean, optString, optInt, optLong, optLong2, parseAppEntries, usageDays, BackendApi.parseAppEntries(it.optJSONArray("mutualApps")), BackendApi.parseBlockSnapshot(it.optJSONObject("blocks")));
            }
            case 3: {
                UserProfile profile2 = BackendApi.parseProfile(it);
                return profile2;
            }
            case 4: {
                boolean optBoolean2 = it.optBoolean("paired", false);
                long optLong4 = it.optLong("syncedAt", 0L);
                JSONObject optJSONObject4 = it.optJSONObject("blocks");
                // syncedAt defaults to 0 when absent, and the block snapshot is read as in case 0.
                return new PairingState(optBoolean2, optLong4, BackendApi.parseBlockSnapshot(optJSONObject4));
            }
            case 5: {
                UserProfile profile4 = BackendApi.parseProfile(it);
                return profile4;
            }
            case 6: {
                // The balance is a double that defaults to 0.0, and the dailyCheckIn object
                // supplies the reward status.
                double optDouble = it.optDouble("balance", 0.0d);
                JSONObject optJSONObject5 = it.optJSONObject("premium");
                PremiumState parsePremium6 = BackendApi.parsePremium(optJSONObject5);
                RewardStatus parseRewardStatus = BackendApi.parseRewardStatus(it.optJSONObject("dailyCheckIn"));
                String optString2 = it.optString("message");
                return new BalanceSnapshot(optDouble, parsePremium6, parseRewardStatus, optString2);
            }
            case 7: {
                UserProfile profile6 = BackendApi.parseProfile(it);
                return profile6;
            }
            case 8: {
                double optDouble2 = it.optDouble("balance", 0.0d);
                JSONObject optJSONObject6 = it.optJSONObject("premium");
                PremiumState parsePremium7 = BackendApi.parsePremium(optJSONObject6);
                JSONObject optJSONObject7 = it.optJSONObject("package");
                PremiumPackage premiumPackage;
                // The package is optional, and without it the result carries a null package rather
                // than a default one.
                if (optJSONObject7 != null) {
                    premiumPackage = BackendApi.parsePackage(optJSONObject7);
                } else {
                    premiumPackage = null;
                }
                String optString3 = it.optString("message");
                // The third and fourth BalanceState arguments are always a fresh PremiumState and
                // an empty string, whatever the JSON holds.
                PremiumState emptyPremium = new PremiumState();
                return new BalanceState(optDouble2, parsePremium7, emptyPremium, "", premiumPackage, optString3);
            }
            case 9: {
                JSONObject optJSONObject8 = it.optJSONObject("premium");
                PremiumState premium = BackendApi.parsePremium(optJSONObject8);
                return premium;
            }
            case 10: {
                UserProfile profile8 = BackendApi.parseProfile(it);
                return profile8;
            }
            case 11: {
                // Rewards count as enabled unless the response says otherwise, and the totals
                // default to 0.0.
                boolean optBoolean3 = it.optBoolean("enabled", true);
                double optDouble3 = it.optDouble("balance", 0.0d);
                double optDouble4 = it.optDouble("earnedTotal", 0.0d);
                double optDouble5 = it.optDouble("spentTotal", 0.0d);
                JSONObject optJSONObject9 = it.optJSONObject("premium");
                PremiumState parsePremium8 = BackendApi.parsePremium(optJSONObject9);
                RewardStatus parseRewardStatus2 = BackendApi.parseRewardStatus(it.optJSONObject("dailyCheckIn"));
                JSONArray optJSONArray2 = it.optJSONArray("categories");
                List categories = emptyList;
                if (optJSONArray2 != null) {
                    NotificationList h2 = ListUtils.createListBuilder();
                    int length2 = optJSONArray2.length();
                    // Each category object is parsed as a task group, and entries that are not
                    // objects are skipped.
                    while (index < length2) {
                        JSONObject optJSONObject10 = optJSONArray2.optJSONObject(index);
                        if (optJSONObject10 != null) {
                            h2.add(BackendApi.parseTaskGroup(optJSONObject10));
                        }
                        index++;
                    }
                    categories = ListUtils.build(h2);
                }
                // Packages and the recent ledger are handed over whole, including the case where
                // the array is absent.
                List parsePackages = BackendApi.parsePackages(it.optJSONArray("packages"));
                List parseCoinLedger = BackendApi.parseCoinLedger(it.optJSONArray("recentLedger"));
                return new RewardInfo(optBoolean3, optDouble3, optDouble4, optDouble5, parsePremium8, parseRewardStatus2, categories, parsePackages, parseCoinLedger);
            }
            default: {
                boolean optBoolean4 = it.optBoolean("enabled", true);
                // The single category is null when absent, unlike the lists, which default to
                // empty.
                JSONObject optJSONObject11 = it.optJSONObject("category");
                TaskGroup category;
                if (optJSONObject11 != null) {
                    category = BackendApi.parseTaskGroup(optJSONObject11);
                } else {
                    category = null;
                }
                JSONArray optJSONArray3 = it.optJSONArray("tasks");
                List tasks = emptyList;
                if (optJSONArray3 != null) {
                    NotificationList h3 = ListUtils.createListBuilder();
                    int length3 = optJSONArray3.length();
                    while (index < length3) {
                        JSONObject task = optJSONArray3.optJSONObject(index);
                        if (task != null) {
                            String id = task.optString("id");
                            String groupId = task.optString("categoryId");
                            String optString4 = task.optString("title");
                            // A blank or missing title becomes "Task", since optString gives ""
                            // for a missing key and that counts as blank.
                            String title = StringUtils.isBlank(optString4) ? "Task" : optString4;
                            String optString5 = task.optString("subtitle");
                            // Unset fields fall back to defaults that leave a task startable: type
                            // content, status available, canStart true, action text Start task,
                            // with counts and times at 0.
                            String taskType = task.optString("taskType", "content");
                            double optDouble6 = task.optDouble("rewardCoins", 0.0d);
                            long optLong5 = task.optLong("countdownSeconds", 0L);
                            String availabilityStatus = task.optString("availabilityStatus", "available");
                            boolean optBoolean5 = task.optBoolean("canStart", true);
                            boolean optBoolean6 = task.optBoolean("completed", false);
                            long optLong6 = task.optLong("completedAt", 0L);
                            long optLong7 = task.optLong("availableAt", 0L);
                            long optLong8 = task.optLong("retryAfterMs", 0L);
                            String actionText = task.optString("actionText", "Start task");
                            String stateMessage = task.optString("stateMessage");
                            h3.add(new TaskUpdate(id, groupId, title, optString5, taskType, optDouble6, optLong5, availabilityStatus, optBoolean5, optBoolean6, optLong6, optLong7, optLong8, actionText, stateMessage));
                        }
                        index++;
                    }
                    tasks = ListUtils.build(h3);
                }
                return new TaskCategory(optBoolean4, category, tasks);
            }
        }
    }
}
