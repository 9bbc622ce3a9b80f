package com.dallerio.honeypair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import unnamed.AppUtils;
import unnamed.ArrayUtils;
import unnamed.BackendApi;
import unnamed.NamedThreadFactory;
import unnamed.StringUtils;
import unnamed.RunnableTask;
import unnamed.TaskRunnable;
import unnamed.TaskRunnable2;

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
        executor.execute(new RunnableTask(21, this, attemptId));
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

    /** GET /api/earnings/tasks?categoryId= (TaskRunnable2 1, rendered by TaskRunnable2 2); a silent load keeps the screen when it fails. */
    public void loadTasks(boolean silent) {
        executor.execute(new TaskRunnable2(1, this, categoryId, silent));
    }
}
