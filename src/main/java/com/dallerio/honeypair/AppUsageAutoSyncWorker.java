package com.dallerio.honeypair;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AllowedSet;
import unnamed.PartnerAppsFragment;
import unnamed.Result2;

/** The periodic app-usage sync that AppHelper schedules: today's usage uploaded for the partner. */
public final class AppUsageAutoSyncWorker extends Worker {
    public AppUsageAutoSyncWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        String token = AllowedSet.idToken();
        // Signed out: nothing to sync until the next period.
        if (token.isEmpty()) {
            return Result.success();
        }
        AllowedSet repository = new AllowedSet(getApplicationContext());
        try {
            long today = PartnerAppsFragment.startOfDay(System.currentTimeMillis());
            Result2 upload = repository.uploadUsage(token, repository.ownUsage(24, today));
            return upload.success ? Result.success() : Result.retry();
        } catch (RuntimeException e) {
            // Without Usage Access the system refuses the query.
            return Result.failure();
        }
    }
}
