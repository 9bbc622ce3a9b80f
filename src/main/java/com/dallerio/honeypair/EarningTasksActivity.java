package com.dallerio.honeypair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ArrayUtils;
import unnamed.BackendApi;
import unnamed.BackgroundRequest;
import unnamed.Checks;
import unnamed.ClickDispatcher;
import unnamed.EarningTaskRunnable;
import unnamed.FontLoader;
import unnamed.NamedThreadFactory;
import unnamed.ResponseMapper;
import unnamed.ResponseMapper2;
import unnamed.StringUtils;
import unnamed.TaskRunnable;
import unnamed.TaskCategory;
import unnamed.TaskGroup;
import unnamed.TaskUpdate;

/**
 * The tasks of one earning category (extras category_id, category_title). A task is started on the
 * server, visited (smartlink pages in SupportAdWebViewActivity for their countdown) and completed there.
 */
public final class EarningTasksActivity extends Activity {
    public static final int DEFAULT_MODE = 0;
    public static final int defaultValue = 0;
    // The request code of a smartlink visit.
    public static final int VISIT_REQUEST = 41210;

    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(8));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public BackendApi api;
    public TextView statusText;
    public TextView titleText;
    public TextView subtitleText;
    public ViewGroup tutorialContainer;
    public ViewGroup taskList;
    public String categoryId = "";
    // The task being started, and the attempt of an open smartlink visit.
    public String pendingTitle = "";
    public String pendingVisitId = "";
    public TaskRunnable pendingUpdate;
    public TaskCategory lastPayload;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        ArrayUtils.setEdgeToEdge(getWindow());
        setContentView(R.layout.activity_earning_tasks);
        api = new BackendApi(this);
        statusText = findViewById(R.id.tasksStatusText);
        titleText = findViewById(R.id.tasksTitle);
        subtitleText = findViewById(R.id.tasksSubtitle);
        tutorialContainer = findViewById(R.id.tasksTutorial);
        taskList = findViewById(R.id.tasksList);
        String extraId = getIntent().getStringExtra("category_id");
        categoryId = extraId == null ? "" : extraId;
        String title = getIntent().getStringExtra("category_title");
        titleText.setText(StringUtils.isBlank(title) ? pickLocalized("Tasks", "\u099f\u09be\u09b8\u09cd\u0995\u09b8\u09ae\u09c2\u09b9") : title);
        findViewById(R.id.tasksBackButton).setOnClickListener(v -> finish());
        statusText.setText(pickLocalized("Loading tasks...", "\u099f\u09be\u09b8\u09cd\u0995 \u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7..."));
        loadTasks(false);
    }

    @Override
    public void onDestroy() {
        if (pendingUpdate != null) {
            mainHandler.removeCallbacks(pendingUpdate);
        }
        executor.shutdownNow();
        super.onDestroy();
    }

    /** Back from a smartlink visit: the server completes the attempt only once its countdown has passed. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String attemptId = pendingVisitId;
        if (requestCode != VISIT_REQUEST || StringUtils.isBlank(attemptId)) {
            return;
        }
        pendingVisitId = "";
        executor.execute(new BackgroundRequest(this, () -> api.send("/api/earnings/attempts/complete", "POST", getAuthToken(),
                new JSONObject().put("attemptId", attemptId), new ResponseMapper2(27)), "Could not complete visit.", r -> new EarningTaskRunnable(r, this)));
    }

    public static String getAuthToken() throws Exception {
        return PackagesActivity.getAuthToken();
    }

    public String pickLocalized(String en, String bn) {
        return AppUtils.isBangla(this) ? bn : en;
    }

    public int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** "2h 5m", "5m 3s" or "12s". */
    public String formatDuration(long ms) {
        long s = Math.max(1, (ms + 999) / 1000);
        return s >= 3600 ? s / 3600 + "h " + s % 3600 / 60 + "m" : s >= 60 ? s / 60 + "m " + s % 60 + "s" : s + "s";
    }

    /** GET /api/earnings/tasks?categoryId=; a silent load keeps the screen when it fails. */
    public void loadTasks(boolean silent) {
        executor.execute(new BackgroundRequest(this, () -> api.send("/api/earnings/tasks?categoryId=" + URLEncoder.encode(categoryId, "UTF-8"),
                "GET", getAuthToken(), null, new ResponseMapper(api, 12)), "Could not load tasks.", r -> () -> {
            if (r.success && r.value != null) {
                render((TaskCategory) r.value);
            } else if (!silent) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(AppUtils.localizeServerMessage(this, StringUtils.isBlank(r.message) ? "Could not load tasks." : r.message));
            }
        }));
    }

    public void renderLast() {
        if (lastPayload != null) {
            render(lastPayload);
        }
    }

    public void render(TaskCategory payload) {
        lastPayload = payload;
        TaskGroup category = payload.category;
        if (category != null) {
            titleText.setText(category.title);
        }
        subtitleText.setText(category != null && !StringUtils.isBlank(category.subtitle) ? category.subtitle
                : pickLocalized("Choose a task to start", "\u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09a4\u09c7 \u098f\u0995\u099f\u09bf \u099f\u09be\u09b8\u09cd\u0995 \u09ac\u09c7\u099b\u09c7 \u09a8\u09bf\u09a8"));
        statusText.setVisibility(payload.enabled ? View.GONE : View.VISIBLE);
        statusText.setText(payload.enabled ? "" : pickLocalized("Tasks are unavailable.", "\u099f\u09be\u09b8\u09cd\u0995 \u09b8\u09be\u09ae\u09af\u09bc\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u09ac\u09a8\u09cd\u09a7 \u09b0\u09af\u09bc\u09c7\u099b\u09c7\u0964"));

        tutorialContainer.removeAllViews();
        String tutorialUrl = category == null ? "" : StringUtils.trim(category.tutorialUrl).toString();
        tutorialContainer.setVisibility(payload.enabled && !tutorialUrl.isEmpty() ? View.VISIBLE : View.GONE);
        if (payload.enabled && !tutorialUrl.isEmpty()) {
            LinearLayout card = card();
            card.addView(line(pickLocalized("Tutorial", "\u099f\u09bf\u0989\u099f\u09cb\u09b0\u09bf\u09df\u09be\u09b2"), -13884892));
            card.addView(button(pickLocalized("Play tutorial", "\u099f\u09bf\u0989\u099f\u09cb\u09b0\u09bf\u09df\u09be\u09b2 \u09a6\u09c7\u0996\u09c1\u09a8"), true,
                    new ClickDispatcher(3, this, tutorialUrl)));
            tutorialContainer.addView(card);
        }

        taskList.removeAllViews();
        long nextWait = Long.MAX_VALUE;
        for (TaskUpdate task : payload.tasks) {
            LinearLayout card = card();
            card.addView(line(task.title + "   +" + Checks.formatPoints(task.points), -13884892));
            card.addView(line(task.description, -8754322));
            if (!task.available) {
                String state = !StringUtils.isBlank(task.customMessage) ? task.customMessage
                        : task.completed ? pickLocalized("Completed.", "\u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7\u0964")
                        : pickLocalized("This task is not available.", "\u098f\u0987 \u099f\u09be\u09b8\u09cd\u0995\u099f\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7 \u09a8\u09be\u0964");
                card.addView(line(AppUtils.localizeServerMessage(this, state)
                        + (task.waitMs > 0 ? pickLocalized(" Try again in ", " \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be: ") + formatDuration(task.waitMs) + "." : ""),
                        task.completed ? -13730510 : -2722702));
                if (task.waitMs > 0) {
                    nextWait = Math.min(nextWait, task.waitMs);
                }
            }
            boolean starting = pendingTitle.equals(task.taskId);
            String label = starting ? pickLocalized("Starting...", "\u09b6\u09c1\u09b0\u09c1 \u09b9\u099a\u09cd\u099b\u09c7...")
                    : !task.available ? (task.completed ? pickLocalized("Completed", "\u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7") : pickLocalized("Unavailable", "\u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf"))
                    : task.kind.equals("smartlink") ? pickLocalized("Start visit", "\u09ad\u09bf\u099c\u09bf\u099f \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09c1\u09a8")
                    : StringUtils.isBlank(task.buttonLabel) ? pickLocalized("Start task", "\u099f\u09be\u09b8\u09cd\u0995 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09c1\u09a8") : task.buttonLabel;
            Button action = button(label, task.available && !starting, new ClickDispatcher(4, this, task));
            // The first startable task answers to the id (for hosts that click by id).
            if (action.isEnabled() && findViewById(R.id.taskActionButton) == null) {
                action.setId(R.id.taskActionButton);
            }
            card.addView(action);
            taskList.addView(card);
        }
        if (payload.tasks.isEmpty()) {
            taskList.addView(line(AppUtils.localizeServerMessage(this, "No tasks are available in this category."), -8754322));
        }

        // Reloads a second after the earliest waiting task opens again (at most a day ahead).
        if (pendingUpdate != null) {
            mainHandler.removeCallbacks(pendingUpdate);
            pendingUpdate = null;
        }
        if (nextWait != Long.MAX_VALUE) {
            pendingUpdate = new TaskRunnable(this, 6);
            mainHandler.postDelayed(pendingUpdate, Math.min(nextWait + 1000L, 86400000L));
        }
    }

    LinearLayout card() {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(getDrawable(R.drawable.bg_card_soft));
        card.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dpToPx(10);
        card.setLayoutParams(params);
        return card;
    }

    TextView line(String text, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTypeface(FontLoader.getFont(this, R.font.poppins));
        view.setTextColor(color);
        return view;
    }

    Button button(String label, boolean enabled, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setEnabled(enabled);
        button.setAllCaps(false);
        button.setTextColor(enabled ? -1 : -6254444);
        button.setBackground(getDrawable(enabled ? R.drawable.bg_button_primary : R.drawable.bg_button_secondary));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, dpToPx(48));
        params.topMargin = dpToPx(10);
        button.setLayoutParams(params);
        button.setOnClickListener(listener);
        return button;
    }
}
