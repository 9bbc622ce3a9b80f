/*
 * Multiplexes several unrelated jobs behind one Runnable, picking the job by the integer kind.
 * Kind 0 applies a coin-load result to CoinsActivity. Kind 1 fetches a category's tasks over HTTP
 * and hands the result to the UI thread as a new kind-2 runnable, so kinds 1 and 2 form a
 * fetch-then-render pair that shares the same silent flag. Kind 2 rebuilds the task screen and
 * schedules a later refresh. Kind 3 sets or resets the app's notification delegate and completes a
 * TaskCompletionSource, and every other kind configures a socket presence connection.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.dallerio.honeypair.CoinsActivity;
import com.dallerio.honeypair.EarningTasksActivity;
import com.dallerio.honeypair.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Each instance is immutable after construction; what primary, secondary and flag hold depends
 * entirely on kind, and run() casts them accordingly, so passing the wrong object types for a kind
 * fails with a ClassCastException inside run().
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run(): 0, 1, 2 and 3 have dedicated cases, and any other value falls
     * through to the presence setup at the end.
     */
    public final int kind;
    /**
     * Result2 for kinds 0 and 2, EarningTasksActivity for kind 1, Context for kind 3,
     * SocketPresence otherwise.
     */
    public final Object primary;
    /**
     * CoinsActivity for kind 0, the category id String for kind 1, EarningTasksActivity for kind
     * 2, TaskCompletionSource for kind 3, socket URL String otherwise.
     */
    public final Object secondary;
    /**
     * Means "silent" for kinds 0 to 2 (errors are not shown), "apply rather than reset the
     * delegate" for kind 3, and is passed to fetchAuthToken for any other kind.
     */
    public final boolean flag;

    /**
     * General constructor used when secondary is an arbitrary object such as an activity or a
     * TaskCompletionSource.
     */
    public TaskRunnable2(int kind, Object primary, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
    }

    /**
     * Assigns the same fields as the Object overload; a call whose secondary is statically a
     * String resolves to this overload because it is the more specific signature.
     */
    public TaskRunnable2(int kind, Object primary, String secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }

    /**
     * Runs exactly one branch per invocation; cases 0 to 3 each end in a return on every path, so
     * the trailing presence code only executes for other kinds.
     */
    @Override
    public final void run() {
        // Kind 0 must run on the UI thread because it writes to the activity's views.
        switch (kind) {
            case 0: {
                String message;
                boolean silent = flag;
                Result2 result = (Result2) primary;
                CoinsActivity activity = (CoinsActivity) secondary;
                int defaultValue = CoinsActivity.DEFAULT_MODE;
                // A result counts as failed when success is false or it carries no value; either
                // way the activity state is left untouched.
                if (!result.success || result.value == null) {
                    if (!silent) {
                        TextView statusText = activity.statusText;
                        if (statusText == null) {
                            // If throwUninitialized ever returned, the following throw null would
                            // raise a NullPointerException, so execution never continues with a
                            // null view.
                            Objects2.throwUninitialized("statusText");
                            throw null;
                        }
                        // A blank server message is replaced by a fixed English fallback before
                        // localization, so the status line never ends up empty after a failure.
                        boolean notBlank = !StringUtils.isBlank(result.message);
                        message = result.message;
                        if (notBlank) {
                        } else {
                            message = "Could not load HoneyCoins.";
                        }
                        statusText.setText(AppUtils.localizeServerMessage(activity, message));
                        return;
                    }
                    return;
                }
                // Only a successful, non-null value reaches bindState, which receives it cast to
                // RewardInfo.
                activity.bindState((RewardInfo) result.value);
                return;
            }
            case 1: {
                // Kind 1 performs a blocking network call and then posts to the UI thread, so it
                // is meant to run off the main thread.
                EarningTasksActivity activity = (EarningTasksActivity) primary;
                String categoryId = (String) secondary;
                boolean silent = flag;
                int defaultValue = EarningTasksActivity.defaultValue;
                BackendApi httpClient;
                Object exceptionOf;
                try {
                    // Every step from reading the api field to the send call sits inside the try,
                    // so a missing api or encoding error becomes a failed result rather than an
                    // uncaught crash.
                    httpClient = activity.api;
                    if (httpClient == null) {
                        Objects2.throwUninitialized("api");
                        throw null;
                    }
                    String pinned = EarningTasksActivity.getAuthToken();
                    // URLEncoder form-encodes the id, for example "a b&c" becomes "a+b%26c", so it
                    // cannot break the query string; a null id throws here and is caught below.
                    String encodedCategoryId = URLEncoder.encode(categoryId, "UTF-8");
                    // The ResponseMapper built with the same client is handed to send, which
                    // presumably turns the response into the Result2 that the render step casts
                    // to.
                    exceptionOf = httpClient.send("/api/earnings/tasks?categoryId=" + encodedCategoryId, "GET", pinned, null, new ResponseMapper(httpClient, 12));
                } catch (Throwable error) {
                    // Catching Throwable wraps any error in a Failure so the next step handles
                    // success and failure through one path.
                    exceptionOf = new Failure(error);
                }

                // A non-null exception means the request failed; it is converted into an
                // unsuccessful Result2 whose message is the exception's localized message, or a
                // fixed English fallback if that is null.
                Throwable exception = ResultUtils.exceptionOrNull(exceptionOf);
                // Example: an exception whose localized message is "timeout" yields a Result2 with
                // success false, no value and message "timeout", which kind 2 then shows unless
                // silent.
                Result2 result = (Result2) (exception != null
                    ? new Result2(false, null, exception.getLocalizedMessage() != null ? exception.getLocalizedMessage() : "Could not load tasks.", null, null, 0L, 58)
                    : exceptionOf);

                // Hands the result to a new kind-2 runnable on the UI thread, carrying the same
                // silent flag, so all view changes happen there.
                activity.runOnUiThread(new TaskRunnable2(2, result, activity, silent));
                return;
            }
            case 2: {
                Result2 result = (Result2) primary;
                EarningTasksActivity activity = (EarningTasksActivity) secondary;
                boolean silent2 = flag;
                int defaultValue = EarningTasksActivity.defaultValue;
                // Failures leave the current title, tutorial and task list on screen; only the
                // status line changes, and only when not silent.
                if (!result.success || result.value == null) {
                    if (!silent2) {
                        TextView statusText = activity.statusText;
                        if (statusText == null) { Objects2.throwUninitialized("statusText"); throw null; }
                        // The status line is made visible first because a previous successful
                        // render with an enabled category hides it.
                        statusText.setVisibility(View.VISIBLE);
                        TextView statusText2 = activity.statusText;
                        if (statusText2 == null) { Objects2.throwUninitialized("statusText"); throw null; }
                        boolean notBlank = !StringUtils.isBlank(result.message);
                        String msg = result.message;
                        if (!notBlank) msg = "Could not load tasks.";
                        statusText2.setText(AppUtils.localizeServerMessage(activity, msg));
                    }
                    return;
                }
                TaskCategory payload = (TaskCategory) result.value;

                String categoryTitle;
                // The payload supplies three inputs that drive the whole render: category metadata
                // (may be null), the task list and whether the category is enabled.
                TaskGroup category = payload.category;
                List<TaskUpdate> tasks = payload.tasks;
                boolean enabled = payload.enabled;

                TextView titleText = activity.titleText;
                if (titleText == null) { Objects2.throwUninitialized("titleText"); throw null; }
                // Title falls back in order: category title, then the "category_title" intent
                // extra, then the localized default, each step taken only if the previous one is
                // blank.
                categoryTitle = category != null ? category.title : null;
                if (StringUtils.isBlank(categoryTitle)) {
                    String titleExtra = activity.getIntent().getStringExtra("category_title");
                    if (titleExtra == null) {
                        categoryTitle = "";
                    } else {
                        categoryTitle = titleExtra;
                    }
                    if (StringUtils.isBlank(categoryTitle)) {
                        categoryTitle = activity.pickLocalized("Tasks", "\u099f\u09be\u09b8\u09cd\u0995\u09b8\u09ae\u09c2\u09b9");
                    }
                }
                titleText.setText(categoryTitle);

                // Subtitle uses the category's subtitle unless the category is missing or its
                // subtitle is blank, in which case the same localized default is used in both
                // branches.
                TextView subtitleView = activity.subtitleText;
                if (subtitleView == null) { Objects2.throwUninitialized("subtitleText"); throw null; }
                String description;
                if (category != null) {
                    description = category.subtitle;
                    if (StringUtils.isBlank(description)) {
                        description = activity.pickLocalized("Choose a task to start", "\u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09a4\u09c7 \u098f\u0995\u099f\u09bf \u099f\u09be\u09b8\u09cd\u0995 \u09ac\u09c7\u099b\u09c7 \u09a8\u09bf\u09a8");
                    }
                } else {
                    description = activity.pickLocalized("Choose a task to start", "\u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09a4\u09c7 \u098f\u0995\u099f\u09bf \u099f\u09be\u09b8\u09cd\u0995 \u09ac\u09c7\u099b\u09c7 \u09a8\u09bf\u09a8");
                }
                subtitleView.setText(description);

                TextView statusVisibilityView = activity.statusText;
                if (statusVisibilityView == null) { Objects2.throwUninitialized("statusText"); throw null; }
                // When the category is enabled the status line is hidden and cleared; otherwise it
                // shows the localized unavailable notice in place of any earlier error.
                statusVisibilityView.setVisibility(enabled ? View.GONE : View.VISIBLE);
                TextView statusMessageView = activity.statusText;
                if (statusMessageView == null) { Objects2.throwUninitialized("statusText"); throw null; }
                statusMessageView.setText(enabled ? "" : activity.pickLocalized("Tasks are unavailable.", "\u099f\u09be\u09b8\u09cd\u0995 \u09b8\u09be\u09ae\u09af\u09bc\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u09ac\u09a8\u09cd\u09a7 \u09b0\u09af\u09bc\u09c7\u099b\u09c7\u0964"));

                String tutorialUrl = category != null ? category.tutorialUrl : null;
                if (tutorialUrl == null) tutorialUrl = "";

                ViewGroup tutorialHolder = activity.tutorialContainer;
                if (tutorialHolder == null) { Objects2.throwUninitialized("tutorialContainer"); throw null; }
                // Clearing the container first means each render replaces the tutorial card
                // instead of stacking a new one under the previous one.
                tutorialHolder.removeAllViews();
                // The trimmed URL is both the visibility test and the value handed to the click
                // handler, so surrounding whitespace never reaches it.
                String trimmedUrl = StringUtils.trim(tutorialUrl).toString();
                // The tutorial card appears only when the category is enabled and the trimmed URL is
                // non-blank. Otherwise the container is hidden.
                if (enabled && !StringUtils.isBlank(trimmedUrl)) {
                    View tutorialVisibleView = activity.tutorialContainer;
                    if (tutorialVisibleView == null) { Objects2.throwUninitialized("tutorialContainer"); throw null; }
                    tutorialVisibleView.setVisibility(View.VISIBLE);
                    ViewGroup tutorialParent = activity.tutorialContainer;
                    if (tutorialParent == null) { Objects2.throwUninitialized("tutorialContainer"); throw null; }

                    // The card is built entirely in code: a vertical card holding a header row
                    // (icon plus title and subtitle) and a full-width play button below it.
                    LinearLayout tutorialCard = new LinearLayout(activity);
                    tutorialCard.setOrientation(LinearLayout.VERTICAL);
                    tutorialCard.setBackground(activity.getDrawable(R.drawable.bg_card_soft));
                    tutorialCard.setPadding(activity.dpToPx(16), activity.dpToPx(16), activity.dpToPx(16), activity.dpToPx(16));
                    tutorialCard.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

                    LinearLayout tutorialHeader = new LinearLayout(activity);
                    tutorialHeader.setOrientation(LinearLayout.HORIZONTAL);
                    tutorialHeader.setGravity(Gravity.CENTER_VERTICAL);

                    ImageView tutorialIcon = new ImageView(activity);
                    tutorialIcon.setImageResource(R.drawable.ic_play_circle);
                    tutorialIcon.setLayoutParams(new LinearLayout.LayoutParams(activity.dpToPx(42), activity.dpToPx(42)));
                    tutorialHeader.addView(tutorialIcon);

                    LinearLayout tutorialTextWrap = new LinearLayout(activity);
                    tutorialTextWrap.setOrientation(LinearLayout.VERTICAL);
                    // Zero width with weight 1 makes the text column take whatever horizontal
                    // space the icon leaves in the header row.
                    LinearLayout.LayoutParams tutorialTextLp = new LinearLayout.LayoutParams(0, -2, 1f);
                    tutorialTextLp.setMarginStart(activity.dpToPx(12));
                    tutorialTextWrap.setLayoutParams(tutorialTextLp);

                    TextView tutorialTitle = new TextView(activity);
                    tutorialTitle.setText(activity.pickLocalized("Tutorial", "\u099f\u09bf\u0989\u099f\u09cb\u09b0\u09bf\u09df\u09be\u09b2"));
                    tutorialTitle.setTypeface(FontLoader.load(activity, R.font.poppins_semibold));
                    tutorialTitle.setTextColor(-13884892);
                    tutorialTitle.setTextSize(16f);
                    tutorialTextWrap.addView(tutorialTitle);

                    TextView tutorialSubtitle = new TextView(activity);
                    tutorialSubtitle.setText(activity.pickLocalized("Watch the guide for this category before starting.", "\u099f\u09be\u09b8\u09cd\u0995 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09be\u09b0 \u0986\u0997\u09c7 \u098f\u0987 \u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf\u09b0 \u09a8\u09bf\u09df\u09ae\u09be\u09ac\u09b2\u09bf \u09a6\u09c7\u0996\u09c7 \u09a8\u09bf\u09a8\u0964"));
                    tutorialSubtitle.setTypeface(FontLoader.load(activity, R.font.poppins));
                    tutorialSubtitle.setTextColor(-8754322);
                    tutorialSubtitle.setTextSize(12f);
                    tutorialTextWrap.addView(tutorialSubtitle);

                    tutorialHeader.addView(tutorialTextWrap);
                    tutorialCard.addView(tutorialHeader);

                    Button tutorialButton = new Button(activity);
                    tutorialButton.setText(activity.pickLocalized("Play tutorial", "\u099f\u09bf\u0989\u099f\u09cb\u09b0\u09bf\u09df\u09be\u09b2 \u09a6\u09c7\u0996\u09c1\u09a8"));
                    tutorialButton.setAllCaps(false);
                    tutorialButton.setStateListAnimator((android.animation.StateListAnimator) null);
                    tutorialButton.setBackground(activity.getDrawable(R.drawable.bg_button_secondary));
                    tutorialButton.setTypeface(FontLoader.load(activity, R.font.poppins_semibold));
                    tutorialButton.setTextColor(-13884892);
                    tutorialButton.setTextSize(14f);
                    // -1 is MATCH_PARENT for the width, while the height is a fixed 48 dp
                    // converted to pixels by the activity.
                    LinearLayout.LayoutParams tutorialBtnLp = new LinearLayout.LayoutParams(-1, activity.dpToPx(48));
                    tutorialBtnLp.topMargin = activity.dpToPx(14);
                    tutorialButton.setLayoutParams(tutorialBtnLp);
                    OsVersion.addPressScale(tutorialButton, 0.95f);
                    // ClickDispatcher kind 3 receives the activity and the trimmed URL; what it
                    // does on click is decided by that class.
                    tutorialButton.setOnClickListener(new ClickDispatcher(3, activity, trimmedUrl));
                    tutorialCard.addView(tutorialButton);

                    tutorialParent.addView(tutorialCard);
                } else {
                    View tutorialHiddenView = activity.tutorialContainer;
                    if (tutorialHiddenView == null) { Objects2.throwUninitialized("tutorialContainer"); throw null; }
                    tutorialHiddenView.setVisibility(View.GONE);
                }

                ViewGroup taskListView = activity.taskList;
                if (taskListView == null) { Objects2.throwUninitialized("taskList"); throw null; }
                // The list is emptied before rebuilding so stale cards, and stale button ids, are
                // gone before the id lookup further down runs.
                taskListView.removeAllViews();

                // An empty task list produces a single centered placeholder card instead of task
                // cards; the refresh scheduling below still runs and finds nothing to wait for.
                if (tasks.isEmpty()) {
                    ViewGroup emptyListParent = activity.taskList;
                    if (emptyListParent == null) { Objects2.throwUninitialized("taskList"); throw null; }
                    String emptyText = activity.pickLocalized("No tasks are available in this category.", "\u098f\u0987 \u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf\u09a4\u09c7 \u0995\u09cb\u09a8\u09cb \u099f\u09be\u09b8\u09cd\u0995 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964");
                    TextView emptyView = new TextView(activity);
                    emptyView.setText(emptyText);
                    emptyView.setTypeface(FontLoader.load(activity, R.font.poppins));
                    emptyView.setTextColor(-8754322);
                    emptyView.setTextSize(13f);
                    emptyView.setGravity(Gravity.CENTER);
                    emptyView.setBackground(activity.getDrawable(R.drawable.bg_card_compact));
                    emptyView.setPadding(activity.dpToPx(16), activity.dpToPx(24), activity.dpToPx(16), activity.dpToPx(24));
                    emptyView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    emptyListParent.addView(emptyView);
                } else {
                    // Each task becomes one card: a row with coin icon, text column and points
                    // label, followed by a full-width action button.
                    for (TaskUpdate task : tasks) {
                        ViewGroup listParent = activity.taskList;
                        if (listParent == null) { Objects2.throwUninitialized("taskList"); throw null; }

                        LinearLayout card = new LinearLayout(activity);
                        card.setOrientation(LinearLayout.VERTICAL);
                        card.setBackground(activity.getDrawable(R.drawable.bg_card_soft));
                        card.setPadding(activity.dpToPx(16), activity.dpToPx(16), activity.dpToPx(16), activity.dpToPx(16));
                        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(-1, -2);
                        cardLp.bottomMargin = activity.dpToPx(12);
                        card.setLayoutParams(cardLp);

                        LinearLayout row = new LinearLayout(activity);
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        row.setGravity(Gravity.CENTER_VERTICAL);

                        ImageView icon = new ImageView(activity);
                        icon.setImageResource(R.drawable.ic_coin);
                        icon.setLayoutParams(new LinearLayout.LayoutParams(activity.dpToPx(40), activity.dpToPx(40)));
                        row.addView(icon);

                        LinearLayout content = new LinearLayout(activity);
                        content.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(0, -2, 1f);
                        contentLp.setMarginStart(activity.dpToPx(12));
                        content.setLayoutParams(contentLp);

                        TextView titleLabel = new TextView(activity);
                        titleLabel.setText(task.title);
                        titleLabel.setTypeface(FontLoader.load(activity, R.font.poppins_semibold));
                        titleLabel.setTextColor(-13884892);
                        titleLabel.setTextSize(16f);
                        content.addView(titleLabel);

                        TextView descLabel = new TextView(activity);
                        String taskDescription = task.description;
                        String taskKey = task.taskId;
                        long durationSeconds = task.durationSeconds;
                        String taskKind = task.kind;
                        boolean isCompleted = task.completed;
                        boolean isAvailable = task.available;

                        // A blank server description is replaced by a duration-based text, with
                        // the durationSeconds field picked by task kind: "smartlink" tasks get a
                        // visit wording via formatPlural, all others a reading-countdown wording
                        // via concat.
                        if (StringUtils.isBlank(taskDescription)) {
                            if (taskKind.equals("smartlink")) {
                                // Durations below one second are clamped to one, so 0 or -5 both
                                // produce "Open and wait 1s to complete" style text rather than a
                                // zero or negative count.
                                long visitSeconds = durationSeconds < 1 ? 1L : durationSeconds;
                                if (AppUtils.isBangla(activity)) {
                                    taskDescription = HashUtils.formatPlural(visitSeconds, "\u0993\u09aa\u09c7\u09a8 \u0995\u09b0\u09c1\u09a8 \u098f\u09ac\u0982 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u0995\u09b0\u09a4\u09c7 ", " \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8");
                                } else {
                                    taskDescription = HashUtils.formatPlural(visitSeconds, "Open and wait ", "s to complete");
                                }
                            } else {
                                long readSeconds = durationSeconds < 1 ? 1L : durationSeconds;
                                if (AppUtils.isBangla(activity)) {
                                    taskDescription = EnumUtils.concat(readSeconds, " \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09dc\u09be\u09b0 \u0995\u09be\u0989\u09a8\u09cd\u099f\u09a1\u09be\u0989\u09a8");
                                } else {
                                    taskDescription = EnumUtils.concat(readSeconds, "s reading countdown");
                                }
                            }
                        }
                        // Localization is applied to both server-supplied and generated
                        // descriptions, but only when AppUtils.isBangla reports the alternate
                        // language.
                        if (AppUtils.isBangla(activity)) {
                            taskDescription = AppUtils.localizeServerMessage(activity, taskDescription);
                        }
                        descLabel.setText(taskDescription);
                        descLabel.setTypeface(FontLoader.load(activity, R.font.poppins));
                        descLabel.setTextColor(-8754322);
                        descLabel.setTextSize(12f);
                        content.addView(descLabel);

                        // waitMs is the time until the task can be started again; it feeds both
                        // the status line here and the refresh scheduling after the loop.
                        long waitMs = task.waitMs;
                        String updateText;
                        TextView updateView;
                        int updateColor;
                        // Available tasks get no status line at all, because the blank-text check
                        // below skips creating the view.
                        if (isAvailable) {
                            updateText = "";
                        } else {
                            String waitPart = "";
                            if (waitMs > 0) {
                                if (AppUtils.isBangla(activity)) {
                                    waitPart = EnumUtils.concat(" ", activity.formatDuration(waitMs), " \u09aa\u09b0 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964");
                                } else {
                                    waitPart = EnumUtils.concat(" Try again in ", activity.formatDuration(waitMs), ".");
                                }
                            }
                            // Example: an unavailable, not completed task without customMessage
                            // and waitMs 90000 yields the not-available text followed by " Try
                            // again in " plus formatDuration(90000) plus ".".
                            String defaultMessage = isCompleted
                                ? activity.pickLocalized("Completed.", "\u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7\u0964")
                                : activity.pickLocalized("This task is not available.", "\u098f\u0987 \u099f\u09be\u09b8\u09cd\u0995\u099f\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7 \u09a8\u09be\u0964");
                            String configMessage = task.customMessage;
                            // A non-blank customMessage from the task overrides both default
                            // messages, and only the chosen text is localized.
                            String resolvedMessage = !StringUtils.isBlank(configMessage) ? configMessage : defaultMessage;
                            if (AppUtils.isBangla(activity)) {
                                resolvedMessage = AppUtils.localizeServerMessage(activity, resolvedMessage);
                            }
                            updateText = resolvedMessage.concat(waitPart);
                        }
                        if (!StringUtils.isBlank(updateText)) {
                            updateView = new TextView(activity);
                            updateView.setText(updateText);
                            updateView.setTypeface(FontLoader.load(activity, R.font.poppins));
                            // Completed tasks are colored differently from tasks that are merely
                            // unavailable.
                            updateColor = isCompleted ? -13730510 : -2722702;
                            updateView.setTextColor(updateColor);
                            updateView.setTextSize(12f);
                            content.addView(updateView);
                        }
                        row.addView(content);

                        TextView pointsLabel = new TextView(activity);
                        // Points are always shown with a leading plus sign, with formatting
                        // delegated to Checks.formatPoints.
                        pointsLabel.setText("+" + Checks.formatPoints(task.points));
                        pointsLabel.setTypeface(FontLoader.load(activity, R.font.poppins_bold));
                        pointsLabel.setTextColor(-2722702);
                        pointsLabel.setTextSize(15f);
                        row.addView(pointsLabel);
                        card.addView(row);

                        Button actionButton = new Button(activity);
                        // pendingTitle is compared against the task id, not a title, so it marks
                        // which task is currently being started.
                        String actionLabel = activity.pendingTitle;
                        String actionButtonLabel = task.buttonLabel;
                        // Label priority: a task being started shows the starting text, then
                        // completed-and-unavailable, then other unavailable, then smartlink
                        // defaults, then blank labels; only the last branch translates known
                        // English labels.
                        if (Intrinsics.areEqual(actionLabel, taskKey)) {
                            actionButtonLabel = activity.pickLocalized("Starting...", "\u09b6\u09c1\u09b0\u09c1 \u09b9\u099a\u09cd\u099b\u09c7...");
                        } else if (!isAvailable && isCompleted) {
                            actionButtonLabel = activity.pickLocalized("Completed", "\u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7");
                        } else if (!isAvailable) {
                            if (StringUtils.isBlank(actionButtonLabel)) {
                                actionButtonLabel = activity.pickLocalized("Unavailable", "\u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf");
                            } else if (AppUtils.isBangla(activity)) {
                                actionButtonLabel = AppUtils.localizeServerMessage(activity, actionButtonLabel);
                            }
                        } else if (taskKind.equals("smartlink") && (actionButtonLabel.equals("Start task") || StringUtils.isBlank(actionButtonLabel))) {
                            actionButtonLabel = activity.pickLocalized("Start visit", "\u09ad\u09bf\u099c\u09bf\u099f \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09c1\u09a8");
                        } else if (StringUtils.isBlank(actionButtonLabel)) {
                            if (taskKind.equals("smartlink")) {
                                actionButtonLabel = activity.pickLocalized("Start visit", "\u09ad\u09bf\u099c\u09bf\u099f \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09c1\u09a8");
                            } else {
                                actionButtonLabel = activity.pickLocalized("Start task", "\u099f\u09be\u09b8\u09cd\u0995 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09c1\u09a8");
                            }
                        } else if (AppUtils.isBangla(activity)) {
                            // The label is trimmed and lowercased with Locale.US so comparisons
                            // are independent of case and the device locale.
                            String trimmedLabel = StringUtils.trim(actionButtonLabel).toString();
                            Locale locale = Locale.US;
                            String lowerLabel = HashUtils.lowercase(locale, trimmedLabel, locale);
                            // Each branch checks the hash first and then equals, so only a label
                            // exactly matching "start reading", "start visit" or "start task" is
                            // replaced with a fixed alternate text, and anything else keeps the
                            // server label.
                            int hashCode = lowerLabel.hashCode();
                            if (hashCode != -1631334781) {
                                if (hashCode != 970314765) {
                                    if (hashCode == 1078242510 && lowerLabel.equals("start reading")) {
                                        actionButtonLabel = "\u09aa\u09dc\u09be \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09c1\u09a8";
                                    }
                                } else if (lowerLabel.equals("start visit")) {
                                    actionButtonLabel = "\u09ad\u09bf\u099c\u09bf\u099f \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09c1\u09a8";
                                }
                            } else if (lowerLabel.equals("start task")) {
                                actionButtonLabel = "\u099f\u09be\u09b8\u09cd\u0995 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09c1\u09a8";
                            }
                        }
                        actionButton.setText(actionButtonLabel);
                        // The button is disabled both for unavailable tasks and for the task
                        // currently being started, which keeps repeated taps from starting it
                        // twice.
                        actionButton.setEnabled(isAvailable && !Intrinsics.areEqual(activity.pendingTitle, taskKey));
                        actionButton.setAllCaps(false);
                        actionButton.setStateListAnimator((android.animation.StateListAnimator) null);
                        // Unavailable tasks get the secondary background and a muted text color,
                        // matching their disabled state.
                        actionButton.setBackground(activity.getDrawable(isAvailable ? R.drawable.bg_button_primary : R.drawable.bg_button_secondary));
                        actionButton.setTypeface(FontLoader.load(activity, R.font.poppins_semibold));
                        actionButton.setTextColor(isAvailable ? -1 : -6254444);
                        actionButton.setTextSize(14f);
                        LinearLayout.LayoutParams actionBtnLp = new LinearLayout.LayoutParams(-1, activity.dpToPx(50));
                        actionBtnLp.topMargin = activity.dpToPx(14);
                        actionButton.setLayoutParams(actionBtnLp);
                        OsVersion.addPressScale(actionButton, 0.95f);
                        // ClickDispatcher kind 4 receives the activity and the task model itself,
                        // so the click acts on the task as rendered in this pass.
                        actionButton.setOnClickListener(new ClickDispatcher(4, activity, task));
                        // The first startable task answers to an id (for hosts that click by id).
                        if (actionButton.isEnabled() && activity.findViewById(R.id.taskActionButton) == null) actionButton.setId(R.id.taskActionButton);
                        card.addView(actionButton);
                        // The card is attached only after its button is built, so findViewById
                        // above sees only buttons from earlier cards, giving the id to the first
                        // enabled one.
                        listParent.addView(card);
                    }
                }

                // Re-render shortly after the earliest waiting task becomes available again (capped at one day)
                Handler handler = activity.mainHandler;
                // Any refresh scheduled by an earlier render is cancelled first, so at most one
                // pending refresh exists per activity.
                TaskRunnable existingRunnable = activity.pendingUpdate;
                if (existingRunnable != null) {
                    handler.removeCallbacks(existingRunnable);
                }
                // pendingUpdate is cleared before rescheduling, so it stays null when no task is
                // waiting.
                activity.pendingUpdate = null;
                // Only unavailable tasks with a positive wait count; completed tasks without a
                // wait never trigger a refresh.
                ArrayList activeTasks = new ArrayList();
                for (Object candidate : tasks) {
                    if (!((TaskUpdate) candidate).available && ((TaskUpdate) candidate).waitMs > 0) {
                        activeTasks.add(candidate);
                    }
                }
                // Finds the smallest waitMs by a linear scan; minWait stays null when no task
                // qualifies, and then nothing is scheduled.
                Iterator waitIterator = activeTasks.iterator();
                Long minWait = null;
                if (waitIterator.hasNext()) {
                    Long currentWait = ((TaskUpdate) waitIterator.next()).waitMs;
                    while (waitIterator.hasNext()) {
                        Long nextWait = ((TaskUpdate) waitIterator.next()).waitMs;
                        if (currentWait.compareTo(nextWait) > 0) {
                            currentWait = nextWait;
                        }
                    }
                    minWait = currentWait;
                }
                if (minWait != null) {
                    // One extra second is added so the refresh lands after the wait has expired;
                    // example: waits of 5000 and 120000 ms give a delay of 6000 ms.
                    long scheduledTime = minWait + 1000L;
                    long delay = scheduledTime;
                    // The delay is capped at 86,400,000 ms (24 hours); a wait of 100,000,000 ms is
                    // therefore refreshed after one day.
                    if (scheduledTime > 86400000L) {
                        scheduledTime = 86400000L;
                        delay = scheduledTime;
                    }
                    // The posted TaskRunnable of kind 6 is stored in pendingUpdate so the next
                    // render can cancel it.
                    TaskRunnable task = new TaskRunnable(activity, 6);
                    handler.postDelayed(task, delay);
                    activity.pendingUpdate = task;
                }
                return;
            }
            case 3: {
                // Kind 3 receives a Context and a TaskCompletionSource, which is completed
                // whatever path the branch takes.
                Context context = (Context) primary;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) secondary;
                try {
                    // The delegate is only changed when the calling uid is the app's own uid;
                    // otherwise it logs and returns, and the finally block still completes the
                    // task.
                    if ((Binder.getCallingUid() == context.getApplicationInfo().uid) == false) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }
                    // The preference flag is written before the delegate call, so it is recorded
                    // even if the notification manager call fails.
                    SharedPreferences prefs = PermissionUtils.getPrefs(context);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    // flag true applies the delegate unconditionally.
                    if (flag) {
                        NotificationDelegate.applyDelegate(notificationManager);
                        return;
                    }
                    // flag false resets the delegate only when it is currently
                    // "com.google.android.gms"; any other delegate is left as is.
                    if (!"com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        return;
                    } else {
                        NotificationDelegate.resetDelegate(notificationManager);
                        return;
                    }
                } finally {
                    // The source is completed with null on every return and on exceptions, so
                    // waiters on its task are always released.
                    taskCompletionSource.trySetResult(null);
                }
            }
        }
        // Any other kind: configure the presence connection
        SocketPresence presence = (SocketPresence) primary;
        // Reached only for kinds other than 0 to 3; secondary is cast to the socket URL string.
        String socketUrl = (String) secondary;
        boolean connectOnDemand = flag;
        // The connection target is configured before the auth token is fetched, and
        // connectOnDemand is passed straight to fetchAuthToken.
        presence.configureConnection(socketUrl);
        presence.fetchAuthToken(connectOnDemand);
    }
}
