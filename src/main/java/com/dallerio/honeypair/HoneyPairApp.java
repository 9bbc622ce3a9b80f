/*
 * The Application: counts started and resumed activities, which PresenceKeepAliveReceiver reads to
 * tell whether the app is in the foreground.
 */
package com.dallerio.honeypair;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

public final class HoneyPairApp extends Application implements Application.ActivityLifecycleCallbacks {

    public static final AtomicInteger startedActivities = new AtomicInteger();
    public static final AtomicInteger resumedActivities = new AtomicInteger();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Keeps the partner's app-block rules enforced while the app runs.
        unnamed.AppBlockOverlay.startWatching(this);
        // Screen on, off and unlock reach the presence keep-alive only while the app runs (the
        // system gives them to no receiver of the manifest).
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_USER_PRESENT);
        unnamed.PresenceUtils.registerReceiverCompat(this, new PresenceKeepAliveReceiver(), screen, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities.incrementAndGet();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivities.incrementAndGet();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivities.decrementAndGet();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities.decrementAndGet();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
