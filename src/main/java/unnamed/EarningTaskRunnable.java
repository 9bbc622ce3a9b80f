/*
 * Reacts, for EarningTasksActivity, to one of two server results; which constructor built it
 * decides the mode. Mode 0 handles a task-start result: it shows an error toast, opens a smartlink
 * in SupportAdWebViewActivity for a result, or opens the task URL with a VIEW intent. Mode 1
 * handles a visit result and shows a completion message. Every path ends by reloading the task
 * list with loadTasks(true).
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dallerio.honeypair.EarningTasksActivity;
import kotlin.Unit;
import com.dallerio.honeypair.SupportAdWebViewActivity;

public final class EarningTaskRunnable implements Runnable {
    public final int mode;
    public final EarningTasksActivity activity;
    public final Result2 result;

    public EarningTaskRunnable(Result2 result, EarningTasksActivity earningTasksActivity) {
        this.mode = 1;
        this.result = result;
        this.activity = earningTasksActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        EarningTasksActivity earningTasksActivity = this.activity;
        Result2 result2 = this.result;
        switch (mode) {
            case 0: {
                // pendingTitle is cleared on every start outcome, success or failure.
                earningTasksActivity.pendingTitle = "";
                if (!result2.success) {
                    Toast.makeText(earningTasksActivity, AppUtils.localizeServerMessage(earningTasksActivity, StringUtils.isEmpty(result2.message) ? "Could not start task." : result2.message), Toast.LENGTH_SHORT).show();
                    earningTasksActivity.loadTasks(true);
                } else if (result2.value == null) {
                    Toast.makeText(earningTasksActivity, AppUtils.localizeServerMessage(earningTasksActivity, StringUtils.isEmpty(result2.message) ? "Could not start task." : result2.message), Toast.LENGTH_SHORT).show();
                    earningTasksActivity.loadTasks(true);
                } else {
                    TaskAttempt taskAttempt3 = (TaskAttempt) result2.value;
                    String string = taskAttempt3.url;
                    String string2 = taskAttempt3.attemptId;
                    // An empty URL only shows a toast. No screen opens, but the list still reloads
                    // below.
                    if (StringUtils.isEmpty(string)) {
                        Toast.makeText(earningTasksActivity, earningTasksActivity.pickLocalized("Task page is not configured yet.", "\u099f\u09be\u09b8\u09cd\u0995 \u09aa\u09c7\u099c \u098f\u0996\u09a8\u0993 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09a8\u09df\u0964"), Toast.LENGTH_SHORT).show();
                    } else if (taskAttempt3.kind.equals("smartlink")) {
                        // The attempt id is stored on the activity as pendingVisitId and also sent
                        // as the earning_attempt_id extra; the screen is started for a result.
                        earningTasksActivity.pendingVisitId = string2;
                        Intent intent = new Intent(earningTasksActivity, SupportAdWebViewActivity.class);
                        intent.putExtra("support_ad_url", string);
                        intent.putExtra("earning_attempt_id", string2);
                        long j = taskAttempt3.waitSeconds;
                        // Wait times under 3 seconds are raised to 3: a server value of 0 becomes
                        // 3, while 10 stays 10.
                        if (j < 3) {
                            j = 3;
                        }
                        intent.putExtra("support_ad_wait_seconds", j);
                        earningTasksActivity.startActivityForResult(intent, 41210);
                    } else {
                        Object outcome;
                        // The launch is wrapped so any throwable, such as
                        // ActivityNotFoundException, becomes a Failure. The "no browser" toast is
                        // shown only in that case.
                        try {
                            earningTasksActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
                            outcome = Unit.INSTANCE;
                        } catch (Throwable th) {
                            outcome = new Failure(th);
                        }
                        if (ResultUtils.exceptionOrNull(outcome) != null) {
                            Toast.makeText(earningTasksActivity, earningTasksActivity.pickLocalized("No browser found for this task.", "\u098f\u0987 \u099f\u09be\u09b8\u09cd\u0995 \u0996\u09cb\u09b2\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0995\u09cb\u09a8\u09cb \u09ac\u09cd\u09b0\u09be\u0989\u099c\u09be\u09b0 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"), Toast.LENGTH_SHORT).show();
                        }
                    }
                    earningTasksActivity.loadTasks(true);
                }
                return;
            }
            default: {
                String localized;
                String bengali;
                // The default text depends on success and is picked for the current language.
                if (result2.success) {
                    localized = "Visit completed.";
                    bengali = "\u09ad\u09bf\u099c\u09bf\u099f \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7\u0964";
                } else {
                    localized = "Could not complete visit.";
                    bengali = "\u09ad\u09bf\u099c\u09bf\u099f \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964";
                }
                localized = earningTasksActivity.pickLocalized(localized, bengali);
                // Message precedence is: a non-empty BalanceMessage text first, then a non-empty
                // result message, then the default. For example, a success with balance text ""
                // and result message "Saved" shows "Saved".
                BalanceMessage balanceMessage = (BalanceMessage) result2.value;
                if (balanceMessage != null) {
                    String text = balanceMessage.message;
                    if (StringUtils.isEmpty(text)) {
                        text = null;
                    }
                    if (text == null) {
                        if (!StringUtils.isEmpty(result2.message)) {
                            localized = result2.message;
                        }
                    } else {
                        localized = text;
                    }
                } else if (!StringUtils.isEmpty(result2.message)) {
                    localized = result2.message;
                }
                // Whichever text wins, the built-in defaults included, passes through
                // localizeServerMessage.
                Toast.makeText(earningTasksActivity, AppUtils.localizeServerMessage(earningTasksActivity, localized), Toast.LENGTH_SHORT).show();
                earningTasksActivity.loadTasks(true);
                return;
            }
        }
    }

    /**
     * This constructor differs only in argument order and sets mode 0, the task-start handling.
     */
    public EarningTaskRunnable(EarningTasksActivity earningTasksActivity, Result2 result2) {
        this.mode = 0;
        this.activity = earningTasksActivity;
        this.result = result2;
    }
}
